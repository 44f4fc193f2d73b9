/*
 * A four-column grid for one folder page. Every grid gets the whole sorted app array plus its page
 * index and size, which go to its adapter; taps and long presses go to listeners that hold this
 * grid.
 */
package com.solbeto.gfolder.windows;

import android.content.Context;
import android.widget.GridView;

import com.solbeto.gfolder.data.StatsLogger;

import org.json.JSONArray;

public final class AppGrid extends GridView {
    final PageAdapter adapter;

    public AppGrid(Context context, int pageIndex, int pageSize) {
        super(context);
        setNumColumns(4);
        adapter = new PageAdapter(context, pageIndex, pageSize);
        setAdapter(adapter);
        setOnItemClickListener(new AppClickListener(this));
        setOnItemLongClickListener(new AppLongClickListener(this));
    }

    public final void bindApps(JSONArray pages) {
        adapter.setApps(pages);
        adapter.notifyDataSetChanged();
    }

    public static int countPages(JSONArray pages, int pageSize) {
        // Rounds up and never returns less than 1: 14 apps at 12 a page give (14 + 11) / 12 = 2,
        // and 0 apps give max(1, 0) = 1.
        return Math.max(1, (pages.length() + pageSize - 1) / pageSize);
    }

    public static void recordAdDismiss(String packageName, int adType) {
        StatsLogger.logCheckin(packageName, String.valueOf(adType));
    }
}
