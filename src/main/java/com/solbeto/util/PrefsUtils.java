/*
 * Reads and writes the app's default shared preferences through the application context. An absent
 * key reads as 0, null or false, while getStringOrDefault lets the caller choose the fallback.
 */
package com.solbeto.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solbeto.gfolder.ThisApplication;

public final class PrefsUtils {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ThisApplication.getContext());
    }

    public static int getInteger(String paramString) {
        return prefs().getInt(paramString, 0);
    }

    public static void putInt(String paramString, int paramInt) {
        // apply writes to disk in the background but updates memory at once, so a get right
        // afterwards already sees the new value.
        prefs().edit().putInt(paramString, paramInt).apply();
    }

    public static String getString(String paramString) {
        return prefs().getString(paramString, null);
    }

    public static String getStringOrDefault(String paramString1, String paramString2) {
        return prefs().getString(paramString1, paramString2);
    }

    public static void putString(String paramString1, String paramString2) {
        prefs().edit().putString(paramString1, paramString2).apply();
    }

    public static boolean getBoolean(String paramString) {
        return prefs().getBoolean(paramString, false);
    }

    public static void putBoolean(String paramString, boolean paramBoolean) {
        prefs().edit().putBoolean(paramString, paramBoolean).apply();
    }

    public static void removeKey(String paramString) {
        // Afterwards getString returns null for the key, which is how ActionLogTask knows there is
        // nothing to send.
        prefs().edit().remove(paramString).apply();
    }
}
