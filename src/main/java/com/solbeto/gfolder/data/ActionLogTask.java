/*
 * Sends the action log kept under the "s7" preference to the server as request type 7, then leaves
 * the preference empty.
 */
package com.solbeto.gfolder.data;

import com.solbeto.gfolder.ThisApplication;
import com.solbeto.util.PrefsUtils;

import java.util.HashMap;

final class ActionLogTask implements Runnable {
    public final void run() {
        String log = PrefsUtils.getString("s7");
        if (log == null)
            return;
        // Removed before the request is sent, so entries added from now on start a new log, and a
        // request that fails does not put this one back.
        PrefsUtils.removeKey("s7");
        HashMap params = new HashMap();
        params.put("devicekey", ThisApplication.getDeviceKey());
        params.put("actionlog", log);
        TaskExecutor.sendRequest(ThisApplication.getServerUrl() + "appinfo/actionlog.do", params, 7);
    }
}
