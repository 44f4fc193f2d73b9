/*
 * Keeps the application context in a static field for the util and data classes, and from it
 * supplies the server base URL and a device key that lasts for the install.
 */
package com.solbeto.gfolder;

import android.app.Application;
import android.content.Context;

import com.solbeto.util.PrefsUtils;

import java.util.UUID;

public class ThisApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getContext returns null, so the static helpers work only once the
        // application has been created.
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerUrl() {
        return context.getString(R.string.server_url);
    }

    public static String getDeviceKey() {
        String deviceKey = PrefsUtils.getString("s2");
        // On the first call no key is stored yet, so a random UUID is made and saved under "s2";
        // every later call returns that saved value.
        if (deviceKey == null) {
            deviceKey = UUID.randomUUID().toString();
            PrefsUtils.putString("s2", deviceKey);
        }
        return deviceKey;
    }
}
