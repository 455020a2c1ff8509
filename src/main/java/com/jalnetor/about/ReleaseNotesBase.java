/*
 * Keeps the app version name that was last recorded in shared preferences, so callers can tell
 * whether the running version is new. saveCurrentVersion and markShown write the current name;
 * isVersionCurrent and wasShown compare the current name with the stored one.
 */
package com.jalnetor.about;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.utils.AppVersion;

public class ReleaseNotesBase {
    private static final String versionKey = "version";

    public static boolean isVersionCurrent() {
        String storedVersion = getPrefs().getString(versionKey, null);
        AppVersion versionInfo = getVersionInfo();
        // With nothing stored yet, storedVersion is null and equals returns false, so the first
        // run reports the version as not current.
        boolean updated = versionInfo.versionName.equals(storedVersion);
        return updated;
    }

    public static void saveCurrentVersion() {
        AppVersion versionInfo = getVersionInfo();
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(versionKey, versionInfo.versionName);
        // commit writes to storage synchronously before returning.
        editor.commit();
    }

    public static boolean wasShown() {
        return isVersionCurrent();
    }

    public static void markShown() {
        saveCurrentVersion();
    }

    private static SharedPreferences getPrefs() {
        Context context = ContextHolder.getInstance2(Context.class);
        SharedPreferences prefs = context.getSharedPreferences("my_prefs", 0);
        return prefs;
    }

    private static AppVersion getVersionInfo() {
        AppVersion versionInfo = AppVersion.getInstance();
        return versionInfo;
    }
}
