/*
 * Handles a tap on the last tab the same way the all tab is handled, but it targets the last app
 * page and logs TAB_LAST.
 */
package com.solbeto.gfolder.windows;

import android.view.View;

import com.solbeto.gfolder.data.StatsLogger;

final class LastTabClickListener implements View.OnClickListener {
    final PageList pageList;

    LastTabClickListener(PageList paramPageList) {
        pageList = paramPageList;
    }

    public final void onClick(View paramView) {
        // The final page, pageCount - 1, is the set page, so the last app page is pageCount - 2.
        // With 5 pages this moves to page 3.
        pageList.pager.setCurrentPage(-2 + pageList.pageCount);
        pageList.lastTabIndicator.setActive(true);
        pageList.allTabIndicator.setActive(false);
        StatsLogger.logEvent("TAB_LAST");
        pageList.setTab.setEnabled(true);
        pageList.setTab.setChecked(false);
    }
}
