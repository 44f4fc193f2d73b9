/*
 * Tests set up state with install, launch and serve. After any action that starts background work
 * they call settle, then read the screen with page and labels, or the server's requests with take.
 * The stub server starts once and stays up across tests, and each serve empties its request queue.
 */
package com.solbeto.gfolder;

import static org.junit.Assert.fail;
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
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.AppServer;

/**
 * The host's part, for the tests and the start: launchable apps on Robolectric's device, the
 * background work and the main looper run until both are quiet, what a folder page shows, and
 * stubs/AppServer on the port of the server_url setting.
 */
final class Device {
    private static HttpServer server;

    static void install(String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the label the package manager returns, which the folder then sorts
        // and shows.
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // A MAIN/LAUNCHER activity makes the package appear in the query in
        // Launcher.onFirstLaunch.
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            // An empty task finishes only after every task queued before it on the single thread,
            // so get waits for the queue as it stood; if that takes over 30 seconds, get throws
            // TimeoutException.
            TaskExecutor.executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
            // Ten rounds, because background tasks post to the main looper and main-thread work
            // queues more background tasks, such as the reload after a server reply.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ActivityController<Launcher> launch() throws Exception {
        // setup runs create, start and resume, and makes the activity visible.
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        settle();
        return launcher;
    }

    static AdapterView<?> page(Launcher launcher, int page) {
        // Only grid pages are AdapterViews; the settings page is the pager's last child.
        return (AdapterView<?>) ((ViewFlipper) launcher.findViewById(R.id.pager)).getChildAt(page);
    }

    static List<String> labels(Launcher launcher, int page) {
        Adapter apps = page(launcher, page).getAdapter();
        List<String> labels = new ArrayList<>();
        // Each item view is built fresh from the adapter, as on screen, and its gf_app_label text
        // is read.
        for (int i = 0; i < apps.getCount(); i++)
            labels.add(((TextView) apps.getView(i, null, null).findViewById(R.id.gf_app_label)).getText().toString());
        return labels;
    }

    static void serve() throws Exception {
        AppServer.requests.clear();
        // Started on the port of server_url, so the app's requests reach the stub; it keeps
        // running while server is set.
        if (server == null)
            server = AppServer.start(URI.create(ThisApplication.getServerUrl()).getPort());
    }

    static void stopServing() {
        server.stop(0);
        server = null;
    }

    /**
     * The next request to the path; those to other paths are passed over.
     */
    static Map<String, String> take(String path) throws Exception {
        // Each poll waits up to 10 seconds, so the search fails only after 10 quiet seconds.
        for (Map<String, String> form; (form = AppServer.requests.poll(10, TimeUnit.SECONDS)) != null; )
            if (form.get("path").endsWith(path))
                return form;
        fail("no request to " + path);
        // Never reached, because fail throws; it only satisfies the return type.
        return null;
    }
}
