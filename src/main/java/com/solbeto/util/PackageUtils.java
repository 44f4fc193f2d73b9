/*
 * Package-manager lookups and the uninstall request, all made through the application context.
 */
package com.solbeto.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.solbeto.gfolder.ThisApplication;

public final class PackageUtils {
    private static PackageManager packageManager() {
        return ThisApplication.getContext().getPackageManager();
    }

    public static PackageInfo getPackageInfo(String paramString) {
        try {
            return packageManager().getPackageInfo(paramString, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gives null, so callers must check for it.
            return null;
        }
    }

    public static Drawable getAppIcon(String paramString) {
        try {
            return packageManager().getApplicationIcon(paramString);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gets the system's default activity icon rather than an exception.
            return packageManager().getDefaultActivityIcon();
        }
    }

    public static void removeApp(String paramString) {
        // The "package:" URI names the app to remove, and the system asks the user to confirm;
        // NEW_TASK is required because the application context is not an activity.
        Intent localIntent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + paramString));
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ThisApplication.getContext().startActivity(localIntent);
    }
}
