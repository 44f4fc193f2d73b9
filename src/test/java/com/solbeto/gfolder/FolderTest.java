/*
 * Each test starts from apps A to M, installed on the device, with the folder launched and settled
 * and the stub server running. The helpers read the indicator text, whether a tab is active and
 * the "s7" log, and they act as a user would: tapping the first app or touching a settings toggle.
 */
package com.solbeto.gfolder;

import static com.solbeto.gfolder.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.solbeto.gfolder.data.TaskExecutor;
import com.solbeto.gfolder.windows.Dialog_AdsBlock;
import com.solbeto.gfolder.windows.Dialog_Setting;
import com.solbeto.gfolder.windows.WindowHelper;
import com.solbeto.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The folder's pages and tabs, a tap, a long press, the settings and the ads dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    private ActivityController<Launcher> controller;
    private Launcher launcher;
    private ViewFlipper pager;

    @Before
    public void startWith14Apps() throws Exception {
        serve();
        // Thirteen installs, a to m; the first test expects one more label after App M, fourteen
        // in all, which at 12 a page gives two grid pages and the settings page.
        for (char c = 'a'; c <= 'm'; c++)
            install("app." + c, "App " + Character.toUpperCase(c));
        controller = launch();
        launcher = controller.get();
        pager = launcher.findViewById(R.id.pager);
    }

    private String indicator() {
        return ((TextView) launcher.findViewById(R.id.page_switcher)).getText().toString();
    }

    private boolean active(int tab) {
        // A tab counts as active when the text of its first child is white.
        return ((TextView) ((ViewGroup) launcher.findViewById(tab)).getChildAt(0)).getCurrentTextColor() == Color.WHITE;
    }

    private boolean logged(String key, String text) {
        // "s7" holds the action log, whose entries carry the names the tests look for, such as
        // GF_TAB_LAST.
        return PrefsUtils.getString(key).contains(text);
    }

    /** Taps App A; returns the latest of what it started. */
    private Intent tap() throws Exception {
        // After sorting, item 0 of page 0 is App A.
        page(launcher, 0).performItemClick(null, 0, 0);
        settle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    private Dialog_Setting ask(int toggle) {
        // Only an ACTION_UP is sent to the toggle; the dialog intent it starts is then turned into
        // a real Dialog_Setting.
        launcher.findViewById(toggle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return Robolectric.buildActivity(Dialog_Setting.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    @Test
    public void appsShowSortedOnPagesOf12ThenTheSettingsPage() {
        // Page 0 holds 12 labels, ending with App L, the 12th sorted name.
        assertEquals("App L", labels(launcher, 0).get(11));
        assertEquals(List.of("App M", "GFolder"), labels(launcher, 1));
        assertNotNull(pager.getChildAt(2).findViewById(R.id.ads_set_tog));
        // Page 0 of 3: two grid pages and the settings page.
        assertEquals("1 / 3", indicator());
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aFlingMovesOnePageAndKeysAreBlockedWhileAFingerIsOn() throws Exception {
        pager.setFocusable(true);
        pager.requestFocus();
        // Down at x 300, a move to x 200 and up at x 100 over 20 ms make a leftward fling, one
        // page forward.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        // true while the finger is down, as the key is consumed; false once the up has been sent.
        assertTrue(pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        assertFalse(pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        settle();
        assertEquals(1, pager.getDisplayedChild());
        // Page 1 is the last grid page, so the Last tab becomes active and GF_SCR_LAST is logged.
        assertEquals("2 / 3", indicator());
        assertTrue(active(R.id.last_tab) && logged("s7", "GF_SCR_LAST"));
    }

    @Test
    public void theTabsShowTheFirstTheLastAppAndTheSettingsPage() {
        ToggleButton set = launcher.findViewById(R.id.set_tab);
        // Last shows page 1, the last grid page; the set tab shows page 2 and disables itself; All
        // returns to page 0 and re-enables it.
        launcher.findViewById(R.id.last_tab).performClick();
        assertEquals(1, pager.getDisplayedChild());
        assertTrue(active(R.id.last_tab) && !active(R.id.all_tab) && logged("s7", "GF_TAB_LAST"));
        set.performClick();
        assertEquals(2, pager.getDisplayedChild());
        assertTrue(set.isChecked() && !set.isEnabled() && !active(R.id.last_tab) && logged("s7", "GF_TAB_SET"));
        launcher.findViewById(R.id.all_tab).performClick();
        assertEquals(0, pager.getDisplayedChild());
        assertTrue(active(R.id.all_tab) && !set.isChecked() && set.isEnabled() && logged("s7", "GF_TAB_ALL"));
    }

    @Test
    public void aReloadRebindsTheGridsAndAnotherPageCountRebuildsThem() throws Exception {
        View grid = page(launcher, 0);
        WindowHelper.refreshWindow();
        settle();
        // The page count is unchanged, so the same grid object stays in place.
        assertSame(grid, page(launcher, 0));
        StringBuilder names = new StringBuilder("app.a");
        for (char c = 'n'; c <= 'z'; c++) {
            install("app." + c, "App " + c);
            names.append(",app.").append(c);
        }
        // Thirteen more packages make 27; if all are stored, (27 + 11) / 12 = 3 grid pages plus
        // the settings page make 4 children.
        TaskExecutor.loadApps(names.toString());
        settle();
        assertNotSame(grid, page(launcher, 0));
        assertEquals(4, pager.getChildCount());
    }

    @Test
    public void aTapStartsTheAppLogsItAndShowsTheAdsUntilTheyAreDismissed() throws Exception {
        Intent ads = tap();
        assertEquals(Dialog_AdsBlock.class.getName(), ads.getComponent().getClassName());
        assertEquals("app.a", ads.getStringExtra("packageName"));
        assertEquals(10, ads.getIntExtra("adType", 0));
        // The app was started before the ads dialog, so it comes back second.
        assertEquals("app.a", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(PrefsUtils.getString("s4").startsWith("{\"packageName\":\"app.a\""));
        // With "b3" set, the next tap starts only the app, and nothing is left after it.
        PrefsUtils.putBoolean("b3", true);
        assertEquals("app.a", tap().getComponent().getPackageName());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void aLongPressAsksToUninstallTheApp() {
        AdapterView<?> grid = page(launcher, 0);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // The uninstall request is started from the application context, so the application's
        // shadow records it.
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:app.a", delete.getDataString());
        assertTrue(logged("s7", "GF_ITEM_LONG"));
    }

    @Test
    public void aToggleAsksAndOkFlipsItsPreferenceWhileCancelKeepsIt() {
        Dialog_Setting dialog = ask(R.id.ads_set_tog);
        assertEquals(launcher.getString(R.string.ads_dismiss_mgs), ((TextView) dialog.findViewById(R.id.setting_message)).getText());
        dialog.findViewById(R.id.setting_ok).performClick();
        assertTrue(dialog.isFinishing() && PrefsUtils.getBoolean("b3"));
        // The value logged is the new one, true, since "b3" started out false.
        assertTrue(PrefsUtils.getString("s7").matches(".*GF_SET_ADS.*\"data\":\"true\"}"));
        // onResume refreshes the toggles, so the ads toggle now shows as checked.
        controller.pause().resume();
        assertTrue(((ToggleButton) launcher.findViewById(R.id.ads_set_tog)).isChecked());
        dialog = ask(R.id.game_size_togg);
        dialog.findViewById(R.id.setting_cancel).performClick();
        // Cancel leaves "b5" at its default, false.
        assertTrue(dialog.isFinishing() && !PrefsUtils.getBoolean("b5"));
    }

    @Test
    public void theAdsDialogsCloseButtonDismissesTheAds() throws Exception {
        // The dialog is built from the intent the tap started, so it gets app.a and adType 10.
        Dialog_AdsBlock dialog = Robolectric.buildActivity(Dialog_AdsBlock.class, tap()).setup().get();
        dialog.findViewById(R.id.ads_close).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.ad_view).getVisibility());
        assertTrue(dialog.isFinishing() && PrefsUtils.getBoolean("b3"));
        // The dismissal records the package under "s5" and logs GF_ADS_DIALOG in "s7".
        assertTrue(logged("s5", "\"packageName\":\"app.a\"") && logged("s7", "GF_ADS_DIALOG"));
    }
}
