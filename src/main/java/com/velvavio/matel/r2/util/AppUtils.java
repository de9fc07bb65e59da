/*
 * Static helpers shared across the app. Three factories build Retrofit ApiService instances
 * against AppConfig.URL_BACKEND with Gson conversion, one of them adding a ProgressInterceptor;
 * saveNote uses the plain factory and the session token to post a note asynchronously. The login
 * check resets SessionManager and AppPreferences state for a missing or inactive user. A text
 * codec chains rot13 with a fixed character substitution table. A token shifter moves a code
 * within AppConfig.TOKEN_CODES by an amount read from the digits of a key.
 */
package com.velvavio.matel.r2.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.velvavio.matel.r2.AppConfig;
import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.api.ApiService;
import com.velvavio.matel.r2.api.ProgressInterceptor;
import com.velvavio.matel.r2.api.ProgressListener;
import com.velvavio.matel.r2.api.models.BaseApiResponseModel;
import com.velvavio.matel.r2.models.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class AppUtils {
	/**
	 * Builds a new OkHttpClient and Retrofit instance on every call. Reads may take up to five
	 * minutes and connecting up to three.
	 */
	public static ApiService createApiService() {
	    
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// This later setLevel call is the one in effect, so the interceptor logs nothing.
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		
		OkHttpClient client = new OkHttpClient.Builder()
        .readTimeout(5L, TimeUnit.MINUTES)
        .connectTimeout(3L, TimeUnit.MINUTES)
        .addInterceptor(loggingInterceptor)
        .build();
		
	    Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.URL_BACKEND)
	    		.addConverterFactory(GsonConverterFactory.create())
	            .client(client)
	            .build();
	    
	    return retrofit.create(ApiService.class);
	}
	
	/**
	 * The progress interceptor is added after logging, so it sits nearer the network. Every
	 * response body of this service, downloads included, reports to the same listener.
	 */
	public static ApiService createApiServiceWithProgress(ProgressListener listener) {
		    
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
			
			ProgressInterceptor progressInterceptor = new ProgressInterceptor(listener);
			
			OkHttpClient client = new OkHttpClient.Builder()
	        .readTimeout(5L, TimeUnit.MINUTES)
	        .connectTimeout(3L, TimeUnit.MINUTES)
	        .addInterceptor(loggingInterceptor)
	        .addInterceptor(progressInterceptor)
	        .build();
			
		    Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.URL_BACKEND)
		    		.addConverterFactory(GsonConverterFactory.create())
		            .client(client)
		            .build();
		    
		    return retrofit.create(ApiService.class);
		}
	
	/**
	 * Requests go through the client passed in, so its timeouts and interceptors apply.
	 */
	public static ApiService createApiServiceWithClient(OkHttpClient client) {
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

		OkHttpClient withLoggingClient = new OkHttpClient.Builder()
				.addInterceptor(loggingInterceptor)
				.build();

	    Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.URL_BACKEND)
                .addConverterFactory(GsonConverterFactory.create())
                .client(withLoggingClient)
                .client(client)
                .build();
	    
	    return retrofit.create(ApiService.class);
	}

	public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Matches by fully qualified class name, scanning up to Integer.MAX_VALUE running
	    // services, that is, all the system reports.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}

	public static boolean checkLoginStatus(Context context, User user){
		boolean loggedIn = false;
		// A null user, a user not logged in and an inactive user are all treated alike. The
		// session is cleared and logged out, the stored database code is removed, and false is
		// returned.
		if (user == null || !user.isLoggedIn() || !user.isActive()) {
			SessionManager.getInstance().clearUser();
			SessionManager.getInstance().logout(context);
			AppPreferences.clearDbCode(context);
		} else {
			loggedIn = true;
			// Only a present, logged-in, active user marks the session as logged in.
			SessionManager.getInstance().setLoggedIn();
		}
		return loggedIn;
	}

	public static String getDatabasePath(Context context) {
		String DB_PATH = null;
		// From API 17 the path is taken from the app's dataDir; older versions build it from the
		// package name. Both end in a slash so a file name can be appended.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		    DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		}
		else {
		    DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		}

		return DB_PATH;
	}

	/**
	 * Parses yyyy-MM-dd with the default lenient SimpleDateFormat, so out-of-range fields roll
	 * over; for example, month 13 becomes January of the next year. Unparseable text prints a
	 * stack trace and yields null.
	 */
	public static java.util.Date parseDate(String strDate){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		java.util.Date date = null;
		try {
			date = df.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * The dialog cannot be dismissed by back or outside touch; its single Ok button sits in the
	 * negative slot and only dismisses. A null title leaves the dialog without one.
	 */
	public static void showAlert(Context mContext, String title, String desc){
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		if(title != null) dialog.setTitle(title);
		dialog.setCancelable(false);
		dialog.setMessage(desc);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public static void showConfirmDialog(Context mContext, String title, String desc, DialogInterface.OnClickListener listener){
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		if(title != null) dialog.setTitle(title);
		dialog.setCancelable(false);
		dialog.setMessage(desc);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				dialog.dismiss();
			}
		});
		// Ok only dismisses, while the neutral button hands the click to the caller's listener,
		// which decides what follows.
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Tetap Perbarui", listener);
		dialog.show();
	}


	/**
	 * True when the text is null, empty or whitespace only; trim strips leading and trailing
	 * characters up to the space character.
	 */
	public static boolean isEmpty(EditText etText) {
		return (etText.getText() == null
				|| etText.getText().toString() == null
				|| etText.getText().toString().trim().equalsIgnoreCase(""));
	}

	/**
	 * Null passes through unchanged; otherwise rot13 runs first and the reverse substitution
	 * second.
	 */
	public static String decodeText(String encoded){
		if(encoded != null){
			//step 1 - rot13
			encoded = rot13(encoded);
			//step 2 - apply cipher
			encoded = applyCipherReverse(encoded);
		}
		return encoded;
	}

	/**
	 * Applies rot13 before the forward substitution, the same order decodeText uses with the
	 * reverse table.
	 */
	public static String encodeText(String decoded){
		if(decoded != null){
			//step 1 - rot13
			decoded = rot13(decoded);
			//step 2 - apply cipher
			decoded = applyCipherForward(decoded);
		}
		return decoded;
	}

	public static String rot13(String input)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < input.length(); i++)
		{
			char c = input.charAt(i);
			// Letters in the first half of the alphabet move up 13 and those in the second half
			// move down 13, keeping case, so 'a' becomes 'n' and 'N' becomes 'A'. Digits and other
			// characters are kept, and applying the method twice restores the input.
			if       (c >= 'a' && c <= 'm') c += 13;
			else if  (c >= 'A' && c <= 'M') c += 13;
			else if  (c >= 'n' && c <= 'z') c -= 13;
			else if  (c >= 'N' && c <= 'Z') c -= 13;
			sb.append(c);
		}
		return sb.toString();
	}

	// Substitutes single characters through a fixed table; inverse of applyCipherForward.
	public static String applyCipherReverse(String input){
		// Splits into one-character strings; each is compared with the table entries in order, and
		// the first match decides the output.
		String[] strs = input.split("");
		String reversed = "";
		// Some outputs of the table are also inputs of other entries. Because each input character
		// is looked up once and its result appended, no output is mapped a second time.
		for (int i = 0; i < strs.length; i++) {
			String str = strs[i];

			if(str.equals(new a.a.a.a_2(new long[]{1974633205954186784L,-8975093021886297405L}).toString())){
				reversed += new a.a.a.a_2(new long[]{7760127316060564147L,-159886758217990258L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{773047811814874828L,6719458763804560864L}).toString())){
				reversed += new a.a.a.a_2(new long[]{-7462394208408650771L,-6052210689055987890L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{7760127316060564147L,-159886758217990258L}).toString())){
				reversed += new a.a.a.a_2(new long[]{773047811814874828L,6719458763804560864L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{-7462394208408650771L,-6052210689055987890L}).toString())){
				reversed += new a.a.a.a_2(new long[]{-2766237621359202352L,-2030575202772979159L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{9133890237929393688L,7044281334614739389L}).toString())){
				reversed += new a.a.a.a_2(new long[]{5362618106162710673L,-3091349372294436047L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{-4985601973122314859L,-7806493057805310692L}).toString())){
				reversed += new a.a.a.a_2(new long[]{7150057655712828759L,3833158025636144898L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{1475773122922836288L,7028381255234074311L}).toString())){
				reversed += new a.a.a.a_2(new long[]{-4985601973122314859L,-7806493057805310692L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{3370510831439217192L,-4857562890691301184L}).toString())){
				reversed += new a.a.a.a_2(new long[]{1475773122922836288L,7028381255234074311L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{5362618106162710673L,-3091349372294436047L}).toString())){
				reversed += new a.a.a.a_2(new long[]{1974633205954186784L,-8975093021886297405L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{-8255100426694675487L,-3285605236332650975L}).toString())){
				reversed += new a.a.a.a_2(new long[]{8511709879680066048L,-7279279412681424701L}).toString();
			}

			else{
				// Characters outside the table are copied as they are.
				reversed += str;
			}
		}
		return reversed;
	}


	// Substitutes single characters through a fixed table; inverse of applyCipherReverse.
	public static String applyCipherForward(String input){
		String[] strs = input.split("");
		String reversed = "";
		// Same one-pass lookup as applyCipherReverse with keys and values swapped, so chained
		// entries do not cascade here either.
		for (int i = 0; i < strs.length; i++) {
			String str = strs[i];

			if(str.equals(new a.a.a.a_2(new long[]{7760127316060564147L,-159886758217990258L}).toString())){
				reversed += new a.a.a.a_2(new long[]{1974633205954186784L,-8975093021886297405L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{-7462394208408650771L,-6052210689055987890L}).toString())){
				reversed += new a.a.a.a_2(new long[]{773047811814874828L,6719458763804560864L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{773047811814874828L,6719458763804560864L}).toString())){
				reversed += new a.a.a.a_2(new long[]{7760127316060564147L,-159886758217990258L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{-2766237621359202352L,-2030575202772979159L}).toString())){
				reversed += new a.a.a.a_2(new long[]{-7462394208408650771L,-6052210689055987890L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{5362618106162710673L,-3091349372294436047L}).toString())){
				reversed += new a.a.a.a_2(new long[]{9133890237929393688L,7044281334614739389L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{7150057655712828759L,3833158025636144898L}).toString())){
				reversed += new a.a.a.a_2(new long[]{-4985601973122314859L,-7806493057805310692L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{-4985601973122314859L,-7806493057805310692L}).toString())){
				reversed += new a.a.a.a_2(new long[]{1475773122922836288L,7028381255234074311L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{1475773122922836288L,7028381255234074311L}).toString())){
				reversed += new a.a.a.a_2(new long[]{3370510831439217192L,-4857562890691301184L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{1974633205954186784L,-8975093021886297405L}).toString())){
				reversed += new a.a.a.a_2(new long[]{5362618106162710673L,-3091349372294436047L}).toString();
			}
			else if(str.equals(new a.a.a.a_2(new long[]{8511709879680066048L,-7279279412681424701L}).toString())){
				reversed += new a.a.a.a_2(new long[]{-8255100426694675487L,-3285605236332650975L}).toString();
			}
			else{
				reversed += str;
			}
		}
		return reversed;
	}


	// Replaces the first token code found in token with the one shifted forward by
	// the difference between the last and the first digit of key (wrapping around).
	public static String shiftTokenForward(String key, String token){
		// Splitting on (?!^) yields one string per character. The first digit found sets both
		// start and end, each later digit moves only the end, and -10 marks that no digit was
		// seen.
		String[] splittedKey = key.split("(?!^)");
		int startIntVal = -10;
		int endIntVal = -10;
		for (String string : splittedKey) {
			if(isNumeric(string)) {
				if(startIntVal == -10) {
					startIntVal = Integer.parseInt(string);
					endIntVal = startIntVal;
				}
				else {
					endIntVal = Integer.parseInt(string);
				}
			}
		}

		if(startIntVal != -10 && endIntVal != -10) {
			// Only a positive difference acts: key a3b7 gives 7 - 3 = 4, while a7b3, or a key with
			// one digit, leaves the token unchanged.
			int shiftVal = endIntVal - startIntVal;
			if(shiftVal > 0) {
				int index = indexOfToken(token);
				if(index >= 0) {

					int newIndex = index + shiftVal;

					// Wraps once past the end: if TOKEN_CODES had 10 codes, index 8 with shift 4
					// gives 12, then 2.
					if(newIndex > (AppConfig.TOKEN_CODES.length-1)) {
						newIndex = newIndex - AppConfig.TOKEN_CODES.length;
					}

					// The whole token is upper-cased and every occurrence of the matched code is
					// replaced. A token with no known code is returned in its original case.
					token = token.toUpperCase().replace(AppConfig.TOKEN_CODES[index].toUpperCase(), AppConfig.TOKEN_CODES[newIndex].toUpperCase());
				}
			}
		}

		return token;
	}


	// Inverse of shiftTokenForward.
	public static String shiftTokenBackward(String key, String token){
		String[] splittedKey = key.split("(?!^)");
		int startIntVal = -10;
		int endIntVal = -10;
		for (String string : splittedKey) {
			if(isNumeric(string)) {
				if(startIntVal == -10) {
					startIntVal = Integer.parseInt(string);
					endIntVal = startIntVal;
				}
				else {
					endIntVal = Integer.parseInt(string);
				}
			}
		}

		if(startIntVal != -10 && endIntVal != -10) {
			int shiftVal = endIntVal - startIntVal;
			if(shiftVal > 0) {
				int index = indexOfToken(token);
				if(index >= 0) {

					// Steps back by the same shift, adding the table length once when it goes
					// below zero: with 10 codes, index 1 and shift 4 give -3, then 7.
					int newIndex = index - shiftVal;

					if(newIndex < 0) {
						newIndex = newIndex + AppConfig.TOKEN_CODES.length;
					}

					token = token.toUpperCase().replace(AppConfig.TOKEN_CODES[index].toUpperCase(), AppConfig.TOKEN_CODES[newIndex].toUpperCase());
				}
			}
		}

		return token;
	}

	/**
	 * Returns the first index, in table order, whose code occurs anywhere in the token ignoring
	 * case, or -1 if none does. Table order thus decides which code is picked when several occur.
	 */
	private static int indexOfToken(String token) {
		int index = -1;
		for (int i = 0; i < AppConfig.TOKEN_CODES.length; i++) {
			if(token.toUpperCase().contains(AppConfig.TOKEN_CODES[i].toUpperCase())) {
				index = i;
				break;
			}
		}
		return index;
	}

	private static boolean isNumeric(String str) {
		// Given single characters here, this matches only the ASCII digits 0 to 9, so parseInt
		// cannot fail on them.
		return str.matches("\\d+(?:\\.\\d+)?");
	}

	public static String getDeviceImei(Context context) {

		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the READ_PHONE_STATE permission and can return null, for example on
		// devices without telephony.
		String deviceImei = telephonyManager.getDeviceId();
		Logger.log("DeviceImei " + deviceImei);
		return deviceImei;
	}

	/**
	 * Sends the note asynchronously with the session token, passing userId as a decimal string.
	 * Both callbacks are empty, so the caller learns nothing of the result.
	 */
	public static void saveNote(String nopol, String note, int userId, String dvcId) {
		AppUtils.createApiService().saveNote(SessionManager.getInstance().getToken(), dvcId, userId+"", nopol, note).enqueue(new Callback<BaseApiResponseModel>() {
			
			@Override
			public void onFailure(Call<BaseApiResponseModel> arg0, Throwable arg1) {
			}
			
			@Override
			public void onResponse(Call<BaseApiResponseModel> arg0,
					Response<BaseApiResponseModel> arg1) {

			}
		});
	}
}
