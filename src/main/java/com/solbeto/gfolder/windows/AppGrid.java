package com.solbeto.gfolder.windows;

import android.content.Context;
import android.widget.GridView;

import com.solbeto.gfolder.data.StatsLogger;

import org.json.JSONArray;

public final class AppGrid extends GridView {
    final PageAdapter adapter;

    public AppGrid(Context paramContext, int paramInt1, int paramInt2) {
        super(paramContext);
        setNumColumns(4);
        adapter = new PageAdapter(paramContext, paramInt1, paramInt2);
        setAdapter(adapter);
        setOnItemClickListener(new AppClickListener(this));
        setOnItemLongClickListener(new AppLongClickListener(this));
    }

    public final void bindApps(JSONArray paramJSONArray) {
        adapter.setApps(paramJSONArray);
        adapter.notifyDataSetChanged();
    }

    public static int countPages(JSONArray paramJSONArray, int paramInt) {
        return Math.max(1, (paramJSONArray.length() + paramInt - 1) / paramInt);
    }

    public static void recordAdDismiss(String paramString, int paramInt) {
        StatsLogger.logCheckin(paramString, String.valueOf(paramInt));
    }
}
