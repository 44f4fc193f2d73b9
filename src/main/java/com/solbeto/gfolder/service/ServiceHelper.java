/*
 * Receives package install and removal broadcasts on behalf of ThisService. An install queues a
 * server lookup for just that package, logs checkin "11" and posts a folder update; a removal only
 * posts a window refresh.
 */
package com.solbeto.gfolder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solbeto.gfolder.data.StatsLogger;
import com.solbeto.gfolder.data.TaskExecutor;

public final class ServiceHelper extends BroadcastReceiver {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        // The data URI has the form "package:<name>", so the scheme-specific part is the bare
        // package name, e.g. "app.x".
        String packageName = paramIntent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(paramIntent.getAction())) {
            TaskExecutor.loadApps(packageName);
            StatsLogger.logCheckin(packageName, "11");
            // Posted to the main looper, so the update runs after onReceive has returned.
            handler.post(new ServiceShowAllTask(this));
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(paramIntent.getAction())) {
            handler.post(new WindowRefreshTask(this));
        }
    }
}
