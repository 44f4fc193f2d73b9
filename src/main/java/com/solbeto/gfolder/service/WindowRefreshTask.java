/*
 * Runnable that asks WindowHelper to refresh the window each time it runs; nothing else happens.
 */
package com.solbeto.gfolder.service;

import com.solbeto.gfolder.windows.WindowHelper;

final class WindowRefreshTask implements Runnable {
    final ServiceHelper owner;

    WindowRefreshTask(ServiceHelper paramServiceHelper) {
        owner = paramServiceHelper;
    }

    public final void run() {
        WindowHelper.refreshWindow();
    }
}
