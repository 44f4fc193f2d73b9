/*
 * Drives the app's outgoing requests under Robolectric against the local AppServer, with every
 * test starting from a listening server and "b.zeta" installed. Each test works Launcher,
 * StatsLogger, TaskExecutor or ThisService, then takes the request it expects by path and checks
 * the decoded form fields and the preference keys left behind. A test that builds the service must
 * first consume the first-start upload, or that upload would answer its own take.
 */
package com.solbeto.gfolder;

import static com.solbeto.gfolder.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ViewFlipper;

import com.solbeto.gfolder.data.DataManager;
import com.solbeto.gfolder.data.StatsLogger;
import com.solbeto.gfolder.data.TaskExecutor;
import com.solbeto.gfolder.service.ThisService;
import com.solbeto.util.PrefsUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import stubs.AppServer;

/**
 * The first-start upload, the action log, the check-ins and the service.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {
    /**
     * Robolectric's application, whose shadow yields the service Launcher started and the package
     * manager used to delete packages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startWithAnApp() throws Exception {
        serve();
        install("b.zeta", "Zeta");
    }

    /** The service that Launcher started, once the first start's upload is in. */
    private ThisService startService() throws Exception {
        // Taking the first-start upload here keeps it from being mistaken later for an upload the
        // service causes; only create() runs, so onStartCommand is left to the caller.
        take("apploader/loadappbydevicekey.do");
        return Robolectric.buildService(ThisService.class, shadowOf(app).getNextStartedService()).create().get();
    }

    private void broadcast(String action, String packageName) throws Exception {
        // The "package:" URI carries the package name in the form these package broadcasts use;
        // settle() runs before the caller asserts.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        settle();
    }

    /** Logs until the buffer under the key passes the length, or is already taken to be sent. */
    private static void logUntilSent(String key, int length, Runnable log) {
        String buffer;
        // The loop body always runs at least once, and it stops either when the buffer is gone or
        // when its length exceeds the limit; with a limit of 800, a buffer at 790 logs again,
        // while one at 810 ends the loop.
        do {
            log.run();
            buffer = PrefsUtils.getString(key);
        } while (buffer != null && buffer.length() <= length);
    }

    @Test
    public void firstStartUploadsTheLaunchableAppsAndShowsTheReply() throws Exception {
        install("a.alpha", "alpha");
        Launcher launcher = launch().get();
        Map<String, String> upload = take("apploader/loadappbydevicekey.do");
        // The upload is keyed by the device key kept under "s2".
        assertEquals(PrefsUtils.getString("s2"), upload.get("devicekey"));
        // The names are sorted before comparing, because the gzipped list reaches AppServer in no
        // fixed order; this app's own package is listed too.
        assertEquals(List.of("a.alpha", "b.zeta", "com.solbeto.gfolder"), List.of(upload.get("gzipdata").split(",")).stream().sorted().toList());
        assertEquals(List.of("alpha", "GFolder", "Zeta"), labels(launcher, 0));
        assertEquals(8, PrefsUtils.getInteger("i1"));
    }

    @Test
    public void laterStartsUploadNothingAndAnOldVersionDropsL5() throws Exception {
        // With "i1" already 8, the launch neither uploads nor clears "l5"; lowering it to 7 makes
        // the next launch drop "l5" and store 8 again.
        PrefsUtils.putInt("i1", 8);
        PrefsUtils.putString("l5", "kept");
        launch();
        assertEquals("kept", PrefsUtils.getString("l5"));
        PrefsUtils.putInt("i1", 7);
        launch();
        assertNull(PrefsUtils.getString("l5"));
        assertEquals(8, PrefsUtils.getInteger("i1"));
        assertTrue(AppServer.requests.isEmpty());
    }

    @Test
    public void eventsReachTheAgentAndTheActionLogIsSentPast800Characters() throws Exception {
        StatsLogger.logEvent("TAB_ALL");
        assertEquals("TAB_ALL", ShadowLog.getLogsForTag("StatsAgent").get(0).msg);
        // The SCR_ALL entries follow TAB_ALL, so the sent log must begin with the TAB_ALL entry
        // under the "GF_" prefix.
        logUntilSent("s7", 800, () -> StatsLogger.logEventData("SCR_ALL", "0->1"));
        settle();
        String sent = take("appinfo/actionlog.do").get("actionlog");
        assertTrue(sent, sent.startsWith("{\"actionTag\":\"GF_TAB_ALL\",\"locateDate\":\""));
        assertNull(PrefsUtils.getString("s7"));
    }

    @Test
    public void checkinsAreBufferedByTypeAndSentAsOneBatchEachPast350Characters() throws Exception {
        // One type-10 check-in is logged first, then type-9 entries until "s4" passes 350
        // characters; the type-9 batch arrives first, then the type-10 batch.
        StatsLogger.logCheckin("a.dismissed", "10");
        logUntilSent("s4", 350, () -> StatsLogger.logCheckin("a.tapped", "9"));
        settle();
        Map<String, String> taps = take("appinfo/batchcheckin.do");
        assertEquals("9", taps.get("checkintype"));
        assertEquals("a.tapped", new JSONArray(taps.get("checkindata")).getJSONObject(0).getString("packageName"));
        assertEquals("10", take("appinfo/batchcheckin.do").get("checkintype"));
        assertNull(PrefsUtils.getString("s4"));
    }

    @Test
    public void aServerThatDoesNotAnswerLosesTheBatchAndBreaksNothing() throws Exception {
        stopServing();
        // With the server stopped, flushCheckin sends the single buffered entry anyway; "s4" ends
        // empty, so the batch is dropped, and the failure appears under the "TaskExecutor" log
        // tag.
        StatsLogger.logCheckin("a.tapped", "9");
        TaskExecutor.flushCheckin();
        settle();
        assertNull(PrefsUtils.getString("s4"));
        assertFalse(ShadowLog.getLogsForTag("TaskExecutor").isEmpty());
    }

    @Test
    public void packagesAddedAndRemovedReachTheFolder() throws Exception {
        Launcher launcher = launch().get();
        startService();
        // "l5" is set and the settings tab is opened, so the check below shows that an added
        // package clears "l5" and returns the pager to child 0.
        PrefsUtils.putString("l5", "old");
        launcher.findViewById(R.id.set_tab).performClick();
        install("a.alpha", "alpha");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "a.alpha");
        // The upload for an added package names only that package, and the reply's record is kept
        // under "s6".
        assertEquals("a.alpha", take("apploader/loadappbydevicekey.do").get("gzipdata"));
        assertTrue(PrefsUtils.getString("s6").startsWith("{\"packageName\":\"a.alpha\""));
        assertNull(PrefsUtils.getString("l5"));
        assertEquals(0, ((ViewFlipper) launcher.findViewById(R.id.pager)).getDisplayedChild());
        assertEquals(List.of("alpha", "GFolder", "Zeta"), labels(launcher, 0));
        // The package is deleted before its broadcast, so the folder rebuilt on the removal no
        // longer finds it.
        shadowOf(app.getPackageManager()).deletePackage("b.zeta");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "b.zeta");
        assertEquals(List.of("alpha", "GFolder"), labels(launcher, 0));
    }

    @Test
    public void aClearRequestEmptiesTheDataAndGivesANewDeviceKey() throws Exception {
        launch();
        ThisService service = startService();
        String key = PrefsUtils.getString("s2");
        // A CLEAR action with start id 2 empties the packages and removes "s2", so the next
        // loadApps has to make a new device key.
        service.onStartCommand(new Intent("com.solbeto.gfolder.CLEAR"), 0, 2);
        settle();
        assertTrue(DataManager.getPackages().isEmpty());
        assertNull(PrefsUtils.getString("s2"));
        TaskExecutor.loadApps("a.alpha");
        assertNotEquals(key, take("apploader/loadappbydevicekey.do").get("devicekey"));
    }
}
