/*
 * Runs the sign-in screen. It posts the email, password, device IMEI and app name to the API. When
 * the body reports status 200, it saves the user, registers the Firebase messaging token and opens
 * MainActivity as a fresh task. Bound views drive a help panel, a message banner filled from a
 * "msg" extra, and contact shortcuts by email, messaging app or an info screen. READ_PHONE_STATE
 * is requested at creation, and the IMEI is read again with each login and token call. Token
 * registration retries on background threads with a growing delay, sharing the three retry fields.
 */
package com.velvavio.matel.r2.views.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velvavio.matel.r2.AppConfig;
import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.api.models.BaseApiResponseModel;
import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends BaseActivity  {
    /**
     * The fields from relMessage to relInfoDialog are filled by ButterKnife in onCreate; the
     * email, password, form and progress views are looked up by id directly.
     */
    @BindView(R.id.relMessage)
    public RelativeLayout relMessage;

    @BindView(R.id.tvMessage)
    public TextView tvMessage;

    @BindView(R.id.tvMoreInfo)
    public TextView tvMoreInfo;

    @BindView(R.id.relEmail)
    public RelativeLayout relEmail;

    @BindView(R.id.relWhatsapp)
    public RelativeLayout relWhatsapp;

    @BindView(R.id.imCloseInfo)
    public ImageView imCloseInfo;

    @BindView(R.id.relInfo)
    public RelativeLayout relInfo;

    @BindView(R.id.relInfoDialog)
    public RelativeLayout relInfoDialog;


    // UI references.
    private EditText emailField;
    private EditText passwordField;
    private View progressView;
    private View formView;
    /**
     * maxRetries, retryCount and retryDelayMillis are shared by every registerFcmToken attempt in
     * this activity instance and are not reset between logins.
     */
    private int maxRetries = 15;
    private int retryCount = 0;
    /**
     * Starts at one second and doubles each time a retry is scheduled, giving 1000, 2000, 4000 ms
     * and so on.
     */
    private long retryDelayMillis = 1000L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before the listeners below touch relInfo, relMessage and the other bound
        // fields.
        ButterKnife.bind(this);



        // Set up the login form.
        emailField = (EditText) findViewById(R.id.email);

        passwordField = (EditText) findViewById(R.id.password);
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The keyboard action with the login id, or IME_NULL as sent for the Enter key,
                // submits the form; other actions return false and get default handling.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        Button mSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        // formView and progressView must be found before any login attempt can call showProgress.
        formView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);


        // relInfoDialog is opened here and closed by imCloseInfo or by the back button.
        relInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relInfoDialog.setVisibility(View.VISIBLE);
            }
        });
        // Check if we need to display message
        Bundle extras = this.getIntent().getExtras();
        // The banner appears only when the starting intent carries a non-null "msg", and
        // attemptLogin hides it again.
        if(extras!=null && extras.containsKey("msg") && extras.getString("msg")!=null ){
            this.relMessage.setVisibility(View.VISIBLE);
            this.tvMessage.setText(extras.getString("msg"));
            this.relMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openInfoPage();
                }
            });
        }
        tvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInfoPage();
            }
        });
        relEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the address
                // comes from the admin_email string resource.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",getString(R.string.admin_email), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Dari Aplikasi Kirana");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Kirim email..."));
            }
        });
        relWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
            }
        });

        imCloseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relInfoDialog.setVisibility(View.GONE);
            }
        });


        requestPhoneStatePermission();


    }



    private void requestPhoneStatePermission() {
        // Below API 23 the permission is granted at install time, so the IMEI is read at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // The 999 request code is matched in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE
                }, 999);
            }else{
                AppUtils.getDeviceImei(this);
            }
        }else{
            AppUtils.getDeviceImei(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 999 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            AppUtils.getDeviceImei(this);

        } else {
            Log.e("ID","loginActivity ditolak");
            // Only a cancelled dialog, with its empty grant array, asks again. A denial is asked
            // again when the login screen is next created, not at once.
            if (grantResults.length == 0) {
                requestPhoneStatePermission();
            }
        }
    }

    private void openInfoPage() {
        Intent intent = new Intent(this,InfoActivity.class);
        startActivity(intent);
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     */
    private void attemptLogin() {

        // Login runs asynchronously: the progress view covers the form until either callback calls
        // showProgress(false), and any earlier banner is hidden first.
        showProgress(true);
        this.relMessage.setVisibility(View.GONE);
        // The fields are sent exactly as typed, and the IMEI is read again for this call.
        AppUtils.createApiService().login(emailField.getText().toString(), passwordField.getText().toString(),
                AppUtils.getDeviceImei(this),AppConfig.appName).enqueue(new Callback<BaseApiResponseModel>() {
            @Override
            public void onResponse(Call<BaseApiResponseModel> call, Response<BaseApiResponseModel> response) {
                // A non-2xx answer has no parsed body, so it fails as a network failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The API reports its outcome in the body's status, separate from the HTTP code.
                // Any code but 200 shows the server's message in a toast and leaves the user on
                // this screen.
                BaseApiResponseModel.Message responseStatus = response.body().getStatus();
                if(responseStatus.getCode() != 200){
                    Toast.makeText(LoginActivity.this,"Gagal Login. " + responseStatus.getMessage(),Toast.LENGTH_LONG).show();
                }else{
                    onLoginSuccess(response.body());
                }
                // Also runs after a success, when MainActivity has already been started.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<BaseApiResponseModel> call, Throwable t) {
                Toast.makeText(LoginActivity.this,"Gagal Login. Cek koneski internet anda dan Silahkan coba lagi.",Toast.LENGTH_LONG).show();
                showProgress(false);
            }
        });
    }


    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once and again when each fade ends, so the final state holds
            // whether or not the animation plays out.
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
            formView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    formView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private void onLoginSuccess(BaseApiResponseModel apiResponse) {
        // The user is saved before the token step, which then takes the user id from
        // SessionManager.
        RealmVehicleStore.saveUser(apiResponse.getUser());

        String token = FirebaseInstanceId.getInstance().getToken();
        // Registration is skipped when Firebase has no token yet. The main screen opens either
        // way, without waiting for the server call.
        if(token != null&&token.length()>0){
            registerFcmToken(SessionManager.getInstance().getUser().getId(),token);

        }


        openMainActivity();
    }

    private void openMainActivity() {
        Intent intent = new Intent(this,MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this login screen from the back stack, so
        // pressing back in MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Bundle b = new Bundle();

        intent.putExtras(b);
        this.startActivity(intent);
    }

    private void registerFcmToken(int id, String token) {
        // Once retryCount reaches maxRetries, no further call is sent, including for a later login
        // in this instance.
        if(this.retryCount < this.maxRetries){
            AppUtils.createApiService().registerNotifKey(id, token, SessionManager.getInstance().getToken(), AppUtils.getDeviceImei(this)).enqueue(new Callback<BaseApiResponseModel>() {
                @Override
                public void onResponse(Call<BaseApiResponseModel> call, Response<BaseApiResponseModel> response) {
                    // A non-2xx answer has no parsed body, so it is retried as a failure is.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if(response.body().getStatus().getCode() == 200){
                        Logger.log("SUKSES register FCM token ke server percobaan ke " + retryCount);
                    }else{
                        // A non-200 status in the body schedules another try after the current
                        // delay. The wait runs on a new thread so that the sleep does not block
                        // the thread running this callback.
                        new Thread(){
                            public void run(){
                                try {
                                    Logger.log("GAGAL register FCM token ke server percobaan ke " + retryCount
                                            + ". Message = " + response.body().getStatus().getMessage());
                                    Thread.sleep(retryDelayMillis);
                                    // The retry re-enters registerFcmToken from the background
                                    // thread; enqueue is asynchronous, so the thread ends once the
                                    // call is queued.
                                    registerFcmToken(id,token);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        // Each scheduled retry doubles the wait used for the next one.
                        retryDelayMillis = retryDelayMillis * 2;
                    }
                }

                @Override
                public void onFailure(Call<BaseApiResponseModel> call, Throwable t) {
                    // Only network failures and non-2xx answers count toward maxRetries. The
                    // fifteenth failure stops the retries and logs once.
                    retryCount++;
                    if(retryCount < maxRetries){

                        new Thread(){
                            public void run(){
                                try {
                                    Logger.log("GAGAL register FCM token ke server percobaan ke " + retryCount);
                                    Thread.sleep(retryDelayMillis);
                                    registerFcmToken(id,token);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        retryDelayMillis = retryDelayMillis * 2;
                    }else{
                        Logger.log("GAGAL register FCM token ke server setelah berkalikali coba");
                    }
                }
            });
        }


    }

    /**
     * ButterKnife sets this up through the click listener on tvSelengkapnya rather than in
     * onCreate; it opens a fixed web page in whichever app handles web links.
     */
    @OnClick(R.id.tvSelengkapnya)
    public void onInfoLengkapClick(){
        Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("http://kirana.example/privpol.html"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the help panel if it is open, so only a second press leaves the
        // screen.
        if (this.relInfoDialog.getVisibility()==View.VISIBLE) {
            this.relInfoDialog.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void openWhatsApp(){
        getString(R.string.admin_phone);

        // If the messaging app's package is installed, a send link opens a chat with a fixed
        // number; otherwise a toast tells the user to long-press to copy the number.
        if(isAppInstalled("com.whatsapp")){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=6281200000000"));
            startActivity(intent);
        }else{
            Toast.makeText(this,"Tekan dan tahan untuk mengkopi nomor telepon.",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. That
     * exception is the only signal used, and the returned info is ignored.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }
}
