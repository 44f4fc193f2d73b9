/*
 * Runs the app's background work on one thread and performs its HTTP form posts. Tasks on executor
 * run one at a time in the order they were queued, so anything queued from inside a task, such as
 * the reload after a type-3 reply, runs only after that task ends.
 */
package com.solbeto.gfolder.data;

import android.net.Uri;
import android.util.Log;

import com.solbeto.gfolder.ThisApplication;
import com.solbeto.gfolder.windows.WindowHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Posts the params as a form; the reply to type 3 is the device's app list. A failed request
     * is logged and dropped.
     */
    public static void sendRequest(String paramString, HashMap paramHashMap, int paramInt) {
        try {
            Uri.Builder localBuilder = new Uri.Builder();
            // HashMap order is not fixed, so the fields may go in either order, e.g.
            // "devicekey=k&actionlog=L" or the reverse; Uri.Builder percent-encodes each name and
            // value.
            for (Object localObject : paramHashMap.keySet())
                localBuilder.appendQueryParameter(String.valueOf(localObject), String.valueOf(paramHashMap.get(localObject)));
            HttpURLConnection localConnection = (HttpURLConnection) new URL(paramString).openConnection();
            localConnection.setRequestMethod("POST");
            localConnection.setDoOutput(true);
            localConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream localOutputStream = localConnection.getOutputStream()) {
                localOutputStream.write(localBuilder.build().getEncodedQuery().getBytes("UTF-8"));
            }
            // The whole reply is read as UTF-8 before anything is parsed; a status of 400 or above
            // makes getInputStream throw IOException, which lands in the catch below.
            String reply = new String(localConnection.getInputStream().readAllBytes(), "UTF-8");
            localConnection.disconnect();
            if (paramInt == 3) {
                // The rows are written first, and only then does refreshWindow queue its reload
                // behind this task, so the reload runs after they are saved.
                DataManager.saveApps(new JSONArray(reply));
                WindowHelper.refreshWindow();
            }
        } catch (IOException | JSONException e) {
            Log.w("TaskExecutor", "request " + paramString + " failed", e);
        }
    }

    public static void flushCheckin() {
        // These run in the order queued: types 4, 5 and 6, each paired with a code that
        // StatsLogger.logCheckin is also given ("9" on a tap, "11" on an install).
        executor.execute(new CheckinTask(4, "9"));
        executor.execute(new CheckinTask(5, "10"));
        executor.execute(new CheckinTask(6, "11"));
    }

    public static void flushLog() {
        executor.execute(new ActionLogTask());
    }

    public static void loadApps(String paramString) {
        // The device key is read here, on the caller's thread at queue time, not when the task
        // runs.
        executor.execute(new DeviceKeyLoadTask(paramString, ThisApplication.getDeviceKey()));
    }
}
