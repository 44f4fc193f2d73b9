/*
 * Stand-in for the analytics agent, which no package registry serves: it only writes each event
 * to Android's log under the tag "StatsAgent".
 */
package com.stats.agent;

import android.content.Context;
import android.util.Log;

public final class StatsAgent {
    public static void onEvent(Context context, String event) {
        Log.i("StatsAgent", event);
    }

    public static void onEvent(Context context, String event, String data) {
        Log.i("StatsAgent", event + " " + data);
    }
}
