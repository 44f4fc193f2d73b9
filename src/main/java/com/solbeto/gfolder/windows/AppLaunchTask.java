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
        String str = listener.grid.adapter.getApp(position).optString("packageName");
        Intent localIntent = localContext.getPackageManager().getLaunchIntentForPackage(str);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localContext.startActivity(localIntent);
        StatsLogger.logCheckin(str, "9");
        if (!PrefsUtils.getBoolean("b3"))
            localContext.startActivity(new Intent(localContext, Dialog_AdsBlock.class).putExtra("packageName", str).putExtra("adType", 10));
    }
}
