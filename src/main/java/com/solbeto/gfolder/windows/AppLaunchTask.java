/*
 * Starts the app at a grid position and logs checkin "9" for it. Unless preference "b3" is true,
 * it then opens Dialog_AdsBlock for that package with adType 10.
 */
package com.solbeto.gfolder.windows;

import android.content.Context;
import android.content.Intent;

import com.solbeto.gfolder.data.StatsLogger;
import com.solbeto.util.PrefsUtils;

final class AppLaunchTask implements Runnable {
    final AppClickListener listener;
    private final int position;

    AppLaunchTask(AppClickListener paramAppClickListener, int paramInt) {
        listener = paramAppClickListener;
        position = paramInt;
    }

    public final void run() {
        Context localContext = listener.grid.getContext();
        // position indexes the grid's adapter, which serves that grid's page of the sorted array.
        String packageName = listener.grid.adapter.getApp(position).optString("packageName");
        Intent localIntent = localContext.getPackageManager().getLaunchIntentForPackage(packageName);
        // NEW_TASK lets the launch work from any context, not only from an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localContext.startActivity(localIntent);
        StatsLogger.logCheckin(packageName, "9");
        // "b3" reads false until set; WindowHelper.dismissAds and the ads toggle set it true,
        // after which a tap starts only the app.
        if (!PrefsUtils.getBoolean("b3"))
            localContext.startActivity(new Intent(localContext, Dialog_AdsBlock.class).putExtra("packageName", packageName).putExtra("adType", 10));
    }
}
