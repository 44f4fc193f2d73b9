/*
 * A static link from background code to the folder on screen, and the switch that stops the ads
 * dialog.
 */
package com.solbeto.gfolder.windows;

import com.solbeto.gfolder.data.TaskExecutor;
import com.solbeto.util.PrefsUtils;

public final class WindowHelper {
    public static PageList window;

    public static void refreshWindow() {
        // Until a PageList is built, a refresh is dropped rather than queued.
        if (window != null)
            TaskExecutor.executor.execute(new PageLoadTask(window));
    }

    public static void dismissAds() {
        PrefsUtils.putBoolean("b3", true);
    }
}
