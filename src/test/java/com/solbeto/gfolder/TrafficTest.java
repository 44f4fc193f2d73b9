package com.solbeto.gfolder;

import static com.solbeto.gfolder.Device.install;
import static com.solbeto.gfolder.Device.launch;
import static com.solbeto.gfolder.Device.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbeto.gfolder.data.StatsLogger;
import com.solbeto.gfolder.data.TaskExecutor;
import com.solbeto.util.PrefsUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import stubs.AppServer;

/**
 * Jobs 1, 8 and 9: the first-start upload, the action log and the check-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {
    @Before
    public void serve() throws Exception {
        Server.start();
    }

    @Test
    public void firstStartUploadsTheLaunchableAppsAndShowsTheReply() throws Exception {
        install("b.zeta", "Zeta");
        install("a.alpha", "alpha");
        Launcher launcher = launch();
        Map<String, String> upload = Server.take("apploader/loadappbydevicekey.do");
        assertEquals(PrefsUtils.getString("s2"), upload.get("devicekey"));
        assertEquals("[a.alpha, b.zeta, com.solbeto.gfolder]", new TreeSet<>(Arrays.asList(upload.get("gzipdata").split(","))).toString());
        assertEquals(Arrays.asList("alpha", "GFolder", "Zeta"), Device.labels(launcher, 0));
        assertEquals(8, PrefsUtils.getInteger("i1"));
    }

    @Test
    public void laterStartsUploadNothingAndAnOldVersionDropsL5() throws Exception {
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
        String log;
        do {
            StatsLogger.logEventData("SCR_ALL", "0->1");
            log = PrefsUtils.getString("s7");
        } while (log != null && log.length() <= 800);
        settle();
        String sent = Server.take("appinfo/actionlog.do").get("actionlog");
        assertTrue(sent, sent.startsWith("{\"actionTag\":\"GF_TAB_ALL\",\"locateDate\":\""));
        assertTrue(sent, sent.endsWith("\",\"data\":\"0->1\"}"));
        assertNull(PrefsUtils.getString("s7"));
    }

    @Test
    public void checkinsAreBufferedByTypeAndSentAsOneBatchEachPast350Characters() throws Exception {
        StatsLogger.logCheckin("a.dismissed", "10");
        StatsLogger.logCheckin("a.other", "12");
        String buffer;
        do {
            StatsLogger.logCheckin("a.tapped", "9");
            buffer = PrefsUtils.getString("s4");
        } while (buffer != null && buffer.length() <= 350);
        settle();
        Map<String, String> taps = Server.take("appinfo/batchcheckin.do");
        assertEquals("9", taps.get("checkintype"));
        assertEquals("a.tapped", new JSONArray(taps.get("checkindata")).getJSONObject(0).getString("packageName"));
        Map<String, String> dismissals = Server.take("appinfo/batchcheckin.do");
        assertEquals("10", dismissals.get("checkintype"));
        assertEquals(1, new JSONArray(dismissals.get("checkindata")).length());
        assertTrue(AppServer.requests.isEmpty());
        assertNull(PrefsUtils.getString("s4"));
        assertNull(PrefsUtils.getString("s5"));
    }

    @Test
    public void aServerThatDoesNotAnswerLosesTheBatchAndBreaksNothing() throws Exception {
        Server.stop();
        StatsLogger.logCheckin("a.tapped", "9");
        TaskExecutor.flushCheckin();
        settle();
        assertNull(PrefsUtils.getString("s4"));
        assertFalse(ShadowLog.getLogsForTag("TaskExecutor").isEmpty());
        Server.start();
        StatsLogger.logCheckin("a.next", "9");
        TaskExecutor.flushCheckin();
        assertEquals("9", Server.take("appinfo/batchcheckin.do").get("checkintype"));
    }
}
