/*
 * On a long press, looks up the app at that position in the grid's adapter, asks PackageUtils to
 * remove its package, and logs ITEM_LONG.
 */
package com.solbeto.gfolder.windows;

import android.view.View;
import android.widget.AdapterView;

import com.solbeto.gfolder.data.StatsLogger;
import com.solbeto.util.PackageUtils;

public final class AppLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final AppGrid grid;

  public AppLongClickListener(AppGrid paramAppGrid)
  {
    this.grid = paramAppGrid;
  }
  public final boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    PackageUtils.removeApp(this.grid.adapter.getApp(paramInt).optString("packageName"));
    StatsLogger.logEvent("ITEM_LONG");
    // Returning true consumes the long press, so no normal click follows it.
    return true;
  }
}
