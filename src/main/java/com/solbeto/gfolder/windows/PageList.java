/*
 * Builds the folder screen and holds its state: the sorted app array, the grids, the page count
 * and the target page. The constructor makes itself WindowHelper.window and posts
 * ShowAllPagesTask; reloads go through WindowHelper.refreshWindow to the background executor. Each
 * static helper needs the one before it: preparePages sorts what loadPages returns, rebuildGrids
 * needs pages and pageCount set, and rebuildPages adds the grids that rebuildGrids made.
 */
package com.solbeto.gfolder.windows;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ToggleButton;

import com.solbeto.gfolder.R;
import com.solbeto.gfolder.data.DataManager;
import com.solbeto.view.PageSwitcher;
import com.solbeto.view.PageView;
import com.solbeto.view.TabLable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder: grid pages of apps, then the settings page, with the tabs and the page indicator.
 */
public final class PageList {
    final Context context;
    final View view;
    PageView pager;
    PageSwitcher pageSwitcher;
    TabLable allTabIndicator;
    TabLable lastTabIndicator;
    ToggleButton setTab;
    View loadingView;
    boolean loading;
    /**
     * Tasks posted here run on a later turn of the main thread, e.g. after Launcher.onCreate has
     * set the content view.
     */
    final Handler uihandler = new Handler(Looper.getMainLooper());
    AppGrid[] grids;
    /**
     * {packageName, appName} objects sorted by appName, shared whole by every grid.
     */
    JSONArray pages;
    int pageSize = 12;
    /**
     * Counts the settings page too: rebuildGrids makes pageCount - 1 grids and rebuildPages adds
     * the settings view after them, so 14 apps at 12 a page give 2 grids and a count of 3.
     */
    int pageCount;
    int currentPage;
    /**
     * Stored by updatePageIndicator for ApplyPageTask, which runs later on the main looper.
     */
    int targetPage;
    public final SettingsPanel settingsPanel;

    public PageList(Context paramContext) {
        context = paramContext;
        // Inflated with no parent, so the layout's own root comes back for Launcher to use as its
        // content.
        view = LayoutInflater.from(paramContext).inflate(R.layout.folder, null);
        pager = view.findViewById(R.id.pager);
        pageSwitcher = view.findViewById(R.id.page_switcher);
        allTabIndicator = view.findViewById(R.id.all_tab);
        lastTabIndicator = view.findViewById(R.id.last_tab);
        setTab = view.findViewById(R.id.set_tab);
        loadingView = view.findViewById(R.id.loading);
        settingsPanel = new SettingsPanel(paramContext);
        allTabIndicator.setTextResId(R.string.tab_all);
        lastTabIndicator.setTextResId(R.string.tab_last);
        allTabIndicator.setOnClickListener(new AllTabClickListener(this));
        lastTabIndicator.setOnClickListener(new LastTabClickListener(this));
        setTab.setOnCheckedChangeListener(new SetTabCheckListener(this));
        pager.setTabCallback(new PageScrollListener(this));
        // A single static slot: a PageList built later replaces this one as the target of
        // refreshWindow.
        WindowHelper.window = this;
        // Posted, so the first load starts once this constructor and Launcher's setContentView
        // have run.
        uihandler.post(new ShowAllPagesTask(this));
    }

    public final View getView() {
        return view;
    }

    public static void showPages(String paramString) {
        // Any other argument keeps the current page and only reloads.
        if ("all".equals(paramString))
            WindowHelper.window.pager.setCurrentPage(0);
        WindowHelper.refreshWindow();
    }

    static JSONArray loadPages(PageList paramPageList) {
        PackageManager localPackageManager = paramPageList.context.getPackageManager();
        JSONArray localJSONArray = new JSONArray();
        for (String packageName : DataManager.getPackages()) {
            try {
                // Packages stored but not installed here throw NameNotFoundException and are
                // skipped, so the stored rows can outnumber the apps shown.
                CharSequence label = localPackageManager.getApplicationLabel(localPackageManager.getApplicationInfo(packageName, 0));
                localJSONArray.put(new JSONObject().put("packageName", packageName).put("appName", label.toString()));
            } catch (PackageManager.NameNotFoundException | JSONException e) {
                // not installed here: left out
            }
        }
        return localJSONArray;
    }

    static void preparePages(JSONArray paramJSONArray) {
        List<JSONObject> localList = new ArrayList<>();
        for (int i = 0; i < paramJSONArray.length(); i++)
            localList.add(paramJSONArray.optJSONObject(i));
        // Case is ignored and List.sort is stable, so "App A" comes before "app b", and equal
        // names keep their stored order.
        localList.sort((a, b) -> a.optString("appName").compareToIgnoreCase(b.optString("appName")));
        for (int i = 0; i < localList.size(); i++) {
            try {
                // put with an index replaces the element at that index, so the array is sorted in
                // place and keeps its length.
                paramJSONArray.put(i, localList.get(i));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void rebuildGrids(PageList paramPageList) {
        // pageCount must be at least 1 here; a count of 1 makes no grids, leaving only the
        // settings page.
        paramPageList.grids = new AppGrid[paramPageList.pageCount - 1];
        for (int i = 0; i < paramPageList.grids.length; i++) {
            paramPageList.grids[i] = new AppGrid(paramPageList.context, i, paramPageList.pageSize);
            paramPageList.grids[i].bindApps(paramPageList.pages);
        }
    }

    static void rebuildPages(PageList paramPageList) {
        for (AppGrid localAppGrid : paramPageList.grids)
            paramPageList.pager.addView(localAppGrid);
        // The grids go first and the settings view last, so the settings page sits at index
        // pageCount - 1; in the test that is page 2, which the set tab shows.
        paramPageList.pager.addView(paramPageList.settingsPanel.getView());
    }

    static void rebuildIndicators(PageList paramPageList) {
        // Back to the All tab state: All active, Last inactive, and the set tab usable and
        // unchecked.
        paramPageList.allTabIndicator.setActive(true);
        paramPageList.lastTabIndicator.setActive(false);
        paramPageList.setTab.setEnabled(true);
        paramPageList.setTab.setChecked(false);
    }

    static void updatePageIndicator(PageList paramPageList, int paramInt1, int paramInt2) {
        paramPageList.targetPage = paramInt1;
        paramPageList.pageSwitcher.setPageCount(paramInt2);
        // The indicator text changes only when ApplyPageTask runs on a later main-loop turn, which
        // is why the tests settle before reading it.
        paramPageList.uihandler.post(new ApplyPageTask(paramPageList));
    }

    static void handleTabChecked(PageList paramPageList) {
        // While this listener is set, keys go to KeyBlockListener; the test shows a key consumed
        // between a touch's down and up, and not after the up.
        paramPageList.pager.setOnKeyListener(new KeyBlockListener(paramPageList));
    }

    static void handleTabUnchecked(PageList paramPageList) {
        paramPageList.pager.setOnKeyListener(null);
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loading = true;
        // HideLoadingTask runs on a later main-loop turn; after launch the test finds the view
        // INVISIBLE.
        uihandler.post(new HideLoadingTask(this));
    }

    final void refreshPager() {
        // Goes through setCurrentPage, so the tab callback fires as it does for any page change.
        pager.setCurrentPage(0);
        updatePageIndicator(this, 0, pageCount);
    }
}
