/*
 * A service that keeps the package receiver registered from onCreate to onDestroy, and clears
 * stored data when it is started with the CLEAR action. It cannot be bound.
 */
package com.solbeto.gfolder.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.solbeto.gfolder.data.TaskExecutor;

public class ThisService extends Service {
    private final ServiceHelper helper = new ServiceHelper();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter localIntentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        localIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI, and a filter without a data scheme
        // matches only intents without data, so without this line the receiver would get nothing.
        localIntentFilter.addDataScheme("package");
        registerReceiver(helper, localIntentFilter);
    }

    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
        // A restart under START_STICKY can pass a null intent, hence the check; the clear runs on
        // the shared executor behind any task already queued.
        if (paramIntent != null && "com.solbeto.gfolder.CLEAR".equals(paramIntent.getAction()))
            TaskExecutor.executor.execute(new ClearDataTask(this));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(helper);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent paramIntent) {
        return null;
    }
}
