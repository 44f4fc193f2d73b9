/*
 * Sends one buffered batch of check-in records to the server's batch check-in endpoint. The type
 * picks the buffer: 4, 5 and 6 read "s4", "s5" and "s6", which StatsLogger.logCheckin fills. The
 * records are read and their key removed, then they are posted with the device key and check-in
 * type.
 */
package com.solbeto.gfolder.data;

import com.solbeto.gfolder.ThisApplication;
import com.solbeto.util.PrefsUtils;

import java.util.HashMap;

final class CheckinTask implements Runnable {
    private final String checkinType;
    private final int type;

    CheckinTask(int paramInt, String paramString) {
        type = paramInt;
        checkinType = paramString;
    }

    public final void run() {
        String str = null;
        // Pending check-in records are taken out of the preferences; nothing is sent if none are stored
        switch (type) {
            default:
                break;
            case 6:
                str = PrefsUtils.getString("s6");
                if (str == null)
                    return;
                // The key is cleared before the request goes out, so check-ins logged while it
                // runs start a new buffer.
                PrefsUtils.removeKey("s6");
                break;
            case 5:
                str = PrefsUtils.getString("s5");
                if (str == null)
                    return;
                PrefsUtils.removeKey("s5");
                break;
            case 4:
                str = PrefsUtils.getString("s4");
                if (str == null)
                    return;
                PrefsUtils.removeKey("s4");
        }
        HashMap params = new HashMap();
        params.put("devicekey", ThisApplication.getDeviceKey());
        params.put("checkintype", this.checkinType);
        // The stored records are comma-joined JSON objects, so the brackets turn them into a JSON
        // array. For example, two records become [{...},{...}].
        params.put("checkindata", '[' + str + ']');
        // The type number goes with the request to TaskExecutor.
        TaskExecutor.sendRequest(ThisApplication.getServerUrl() + "appinfo/batchcheckin.do", params, this.type);
    }
}
