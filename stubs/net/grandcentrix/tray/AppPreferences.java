/*
 * Stores in SharedPreferences, not Tray's ContentProvider.
 */
package net.grandcentrix.tray;

import android.content.Context;

/** Stand-in for Tray's app-wide preferences, kept in SharedPreferences. */
public class AppPreferences {

    private final Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    public boolean put(String key, String value) {
        return context.getSharedPreferences("tray", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
