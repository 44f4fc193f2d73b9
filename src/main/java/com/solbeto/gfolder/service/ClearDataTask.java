/*
 * Clears DataManager's data and then removes the "s2" preference entry, in that order, each time
 * it runs.
 */
package com.solbeto.gfolder.service;

import com.solbeto.gfolder.data.DataManager;
import com.solbeto.util.PrefsUtils;

final class ClearDataTask implements Runnable {
    final ThisService service;

    ClearDataTask(ThisService paramThisService) {
        service = paramThisService;
    }

    public final void run() {
        DataManager.clearData();
        PrefsUtils.removeKey("s2");
    }
}
