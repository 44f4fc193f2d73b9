package com.solbeto.gfolder;

import static com.solbeto.gfolder.Device.install;
import static com.solbeto.gfolder.Device.labels;
import static com.solbeto.gfolder.Device.launch;
import static com.solbeto.gfolder.Device.page;
import static com.solbeto.gfolder.Device.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.solbeto.gfolder.data.TaskExecutor;
import com.solbeto.gfolder.windows.WindowHelper;
import com.solbeto.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Jobs 2 and 3: the folder's pages, the page indicator, the swipe and the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    private Launcher launcher;
    private ViewFlipper pager;

    @Before
    public void startWith14Apps() throws Exception {
        Server.start();
        for (char c = 'a'; c <= 'm'; c++)
            install("app." + c, "App " + Character.toUpperCase(c));
        launcher = launch();
        pager = launcher.findViewById(R.id.pager);
    }

    private String indicator() {
        return ((TextView) launcher.findViewById(R.id.page_switcher)).getText().toString();
    }

    private boolean active(int tab) {
        return ((TextView) ((ViewGroup) launcher.findViewById(tab)).getChildAt(0)).getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void appsShowSortedOnPagesOf12ThenTheSettingsPage() {
        assertEquals(3, pager.getChildCount());
        List<String> first = labels(launcher, 0);
        assertEquals(12, first.size());
        assertEquals("App A", first.get(0));
        assertEquals("App L", first.get(11));
        assertEquals(List.of("App M", "GFolder"), labels(launcher, 1));
        assertTrue(pager.getChildAt(2).findViewById(R.id.ads_set_tog) != null);
        assertEquals("1 / 3", indicator());
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aFlingMovesOnePageAndKeysAreBlockedWhileAFingerIsOn() throws Exception {
        pager.setFocusable(true);
        pager.requestFocus();
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        assertTrue(pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        assertFalse(pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        settle();
        assertEquals(1, pager.getDisplayedChild());
        assertEquals("2 / 3", indicator());
        assertTrue(active(R.id.last_tab));
        assertTrue(PrefsUtils.getString("s7").contains("GF_SCR_LAST"));
    }

    @Test
    public void theTabsShowTheFirstTheLastAppAndTheSettingsPage() {
        ToggleButton set = launcher.findViewById(R.id.set_tab);
        launcher.findViewById(R.id.last_tab).performClick();
        assertEquals(1, pager.getDisplayedChild());
        assertTrue(active(R.id.last_tab) && !active(R.id.all_tab));
        set.performClick();
        assertEquals(2, pager.getDisplayedChild());
        assertTrue(set.isChecked() && !set.isEnabled() && !active(R.id.last_tab));
        launcher.findViewById(R.id.all_tab).performClick();
        assertEquals(0, pager.getDisplayedChild());
        assertTrue(active(R.id.all_tab) && !set.isChecked() && set.isEnabled());
        String log = PrefsUtils.getString("s7");
        assertTrue(log, log.contains("GF_TAB_LAST") && log.contains("GF_TAB_SET") && log.contains("GF_TAB_ALL"));
    }

    @Test
    public void aReloadRebindsTheGridsAndAnotherPageCountRebuildsThem() throws Exception {
        View grid = page(launcher, 0);
        WindowHelper.refreshWindow();
        settle();
        assertSame(grid, page(launcher, 0));
        StringBuilder names = new StringBuilder("app.a");
        for (char c = 'n'; c <= 'z'; c++) {
            install("app." + c, "App " + c);
            names.append(",app.").append(c);
        }
        TaskExecutor.loadApps(names.toString());
        settle();
        assertNotSame(grid, page(launcher, 0));
        assertEquals(4, pager.getChildCount());
    }
}
