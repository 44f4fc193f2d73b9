/*
 * Records analytics events twice: each one goes to StatsAgent and is also appended as a JSON
 * object to a preference buffer. Actions build up in "s7", joined by a literal backslash-n, and
 * check-ins build up per type in "s4", "s5" or "s6", joined by commas. When a buffer passes its
 * limit, TaskExecutor is asked to flush it.
 */
package com.solbeto.gfolder.data;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.solbeto.gfolder.ThisApplication;
import com.solbeto.util.PrefsUtils;
import com.stats.agent.StatsAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StatsLogger {
    public static void logEvent(String paramString) {
        StatsAgent.onEvent(ThisApplication.getContext(), paramString);
        logAction("GF_" + paramString, null);
    }

    public static void logEventData(String paramString1, String paramString2) {
        logAction("GF_" + paramString1, paramString2);
        StatsAgent.onEvent(ThisApplication.getContext(), paramString1, paramString2);
    }

    public static void logCheckin(String packageName, String checkinType) {
        if ((packageName == null) || (checkinType == null))
            return;
        StatsAgent.onEvent(ThisApplication.getContext(), "CHECKIN", checkinType);
        CharSequence localCharSequence = DateFormat.format("yyyy-MM-d k:m:s", System.currentTimeMillis());
        StringBuilder localStringBuilder = new StringBuilder("{\"packageName\":\"").append(packageName).append("\",").append("\"createdDate\":\"").append(localCharSequence).append("\"}");
        // Only types "9", "11" and "10" are buffered, into "s4", "s6" and "s5". Any other type
        // only reaches StatsAgent, and i stays 0, so nothing is flushed.
        int i = 0;
        if (checkinType.equals("9"))
            i = appendLog(localStringBuilder.toString(), "s4");
        else if (checkinType.equals("11"))
            i = appendLog(localStringBuilder.toString(), "s6");
        else if (checkinType.equals("10"))
            i = appendLog(localStringBuilder.toString(), "s5");
        // The check uses the buffer just written: once that joined string passes 350 characters,
        // the pending check-ins are flushed.
        if (i > 350)
            TaskExecutor.flushCheckin();
    }

    public static void logAction(String paramString1, String paramString2) {
        String str1 = PrefsUtils.getString("s7");
        StringBuilder localObject;
        if (TextUtils.isEmpty(str1)) {
            localObject = new StringBuilder();
        } else {
            // The separator is the two characters backslash and n, not a newline character.
            localObject = new StringBuilder(str1).append('\\').append('n');
        }
        localObject.append("{\"actionTag\":\"").append(paramString1).append("\",").append("\"locateDate\":\"")
                .append(new SimpleDateFormat("yyyyMMddHHmmssZ").format(new Date()));
        // With null data the object has no data field. The closing quote and brace below end
        // whichever field came last.
        if (paramString2 != null)
            localObject.append("\",\"data\":\"").append(paramString2);
        String str2 = localObject.append("\"}").toString();
        PrefsUtils.putString("s7", str2);
        // The buffered action log is sent once it grows past 800 characters
        if (str2.length() > 800)
            TaskExecutor.flushLog();
    }

    /**
     * Prepends the stored list and a comma, or stores the record alone when the list is empty. It
     * returns the new length so logCheckin can decide whether to flush.
     */
    private static int appendLog(String paramString1, String paramString2) {
        String str = PrefsUtils.getStringOrDefault(paramString2, "");
        if (str.length() > 0)
            paramString1 = str + "," + paramString1;
        PrefsUtils.putString(paramString2, paramString1);
        return paramString1.length();
    }
}
