/*
 * Handles a tap on a grid app by queuing an AppLaunchTask with the tapped position on
 * TaskExecutor's shared executor, rather than doing the work inside the click callback.
 */
package com.solbeto.gfolder.windows;

import android.view.View;
import android.widget.AdapterView;

import com.solbeto.gfolder.data.TaskExecutor;

public final class AppClickListener implements AdapterView.OnItemClickListener {
    final AppGrid grid;

    public AppClickListener(AppGrid paramAppGrid) {
        this.grid = paramAppGrid;
    }

    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        TaskExecutor.executor.execute(new AppLaunchTask(this, paramInt));
    }
}
