/*
 * Removes the "l5" preference entry before asking PageList to show its "all" pages, so the pages
 * are shown with that entry gone.
 */
package com.solbeto.gfolder.service;

import com.solbeto.gfolder.windows.PageList;
import com.solbeto.util.PrefsUtils;

final class ServiceShowAllTask implements Runnable {
    final ServiceHelper owner;

    ServiceShowAllTask(ServiceHelper paramServiceHelper) {
        owner = paramServiceHelper;
    }

    public final void run() {
        PrefsUtils.removeKey("l5");
        PageList.showPages("all");
    }
}
