/*
 * Runs first-launch and upgrade steps once per change of version code. It compares the code saved
 * under "i1" with the installed one, and stores the new code only after those steps have run.
 */
package com.solbeto.gfolder;

import com.solbeto.util.PackageUtils;
import com.solbeto.util.PrefsUtils;

final class VersionCheckTask implements Runnable {
    final Launcher launcher;

    VersionCheckTask(Launcher paramLauncher) {
        launcher = paramLauncher;
    }

    public final void run() {
        // "i1" holds the version code seen on the previous start; 0 means first start
        int savedVersion = PrefsUtils.getInteger("i1");
        int installedVersion = PackageUtils.getPackageInfo(launcher.getPackageName()).versionCode;
        if (savedVersion != installedVersion) {
            if (savedVersion == 0)
                Launcher.onFirstLaunch(launcher);
            // Any earlier version below 8 has its "l5" entry dropped. That includes a first start,
            // where the saved value is 0.
            if (savedVersion < 8)
                PrefsUtils.removeKey("l5");
            PrefsUtils.putInt("i1", installedVersion);
        }
    }
}
