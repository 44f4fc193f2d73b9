package com.solbeto.gfolder;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solbeto.gfolder.data.TaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part, for the tests and the start: launchable apps on Robolectric's device, the
 * background work and the main looper run until both are quiet, and what a folder page shows.
 */
final class Device {
    static void install(String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            TaskExecutor.executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Launcher launch() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        settle();
        return launcher;
    }

    static AdapterView<?> page(Launcher launcher, int page) {
        return (AdapterView<?>) ((ViewFlipper) launcher.findViewById(R.id.pager)).getChildAt(page);
    }

    static List<String> labels(Launcher launcher, int page) {
        Adapter apps = page(launcher, page).getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < apps.getCount(); i++)
            labels.add(((TextView) apps.getView(i, null, null).findViewById(R.id.gf_app_label)).getText().toString());
        return labels;
    }
}
