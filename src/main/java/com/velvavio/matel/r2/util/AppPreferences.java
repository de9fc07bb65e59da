/*
 * Static accessors over one private SharedPreferences file named APP_SETTINGS, storing the
 * database code, unit count, a reset flag and two color strings. Every setter writes through
 * commit, which persists synchronously on the calling thread before returning.
 */
package com.velvavio.matel.r2.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);
	}

	public static String getDbCode(Context context) {
		return getPrefs(context).getString("DB_CODE", null);
	}

	public static void setDbCode(Context context, String dbCode) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("DB_CODE", dbCode);
		editor.commit();
	}
	
	public static void clearDbCode(Context context){
		SharedPreferences.Editor editor = getPrefs(context).edit();
		// Putting null for a key removes it, so getDbCode falls back to its null default
		// afterwards.
		editor.putString("DB_CODE", null);
		editor.commit();
	}
	
	public static int getUnitDbCount(Context context) {
		// Returns 0 until setUnitDbCount has stored a value.
		return getPrefs(context).getInt("UNIT_DB_COUNT", 0);
	}
	
	public static void setUnitDbCount(Context context, int dbCount) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt("UNIT_DB_COUNT", dbCount);
		editor.commit();
	}
	
	public static boolean shouldResetKendaraan(Context context){
		// Defaults to true, so a fresh install reports that a reset is needed until the flag is
		// set to false.
		return getPrefs(context).getBoolean("SHOULD_RESET_KENDARAAN_V5", true);
	}
	
	public static void setShouldResetKendaraan(Context context, boolean shouldReset) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean("SHOULD_RESET_KENDARAAN_V5", shouldReset);
		editor.commit();
	}
	
	public static String getKeyboardColor(Context context) {
		return getPrefs(context).getString("KEYBOARD_COLOR", null);
	}

	public static void setKeyboardColor(Context context, String color) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("KEYBOARD_COLOR", color);
		editor.commit();
	}
	
	public static String getStatusbarColor(Context context) {
		// Unlike getKeyboardColor, which defaults to null, this falls back to the string #000000.
		return getPrefs(context).getString("STATUSBAR_COLOR", "#000000");
	}

	public static void setStatusbarColor(Context context, String color) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("STATUSBAR_COLOR", color);
		editor.commit();
	}
}
