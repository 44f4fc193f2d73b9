/*
 * Handles a tap on the all tab. It moves the pager to page 0, marks only the all indicator active
 * and logs TAB_ALL. The set tab is left enabled and unchecked, so it can be tapped again.
 */
package com.solbeto.gfolder.windows;

import android.view.View;

import com.solbeto.gfolder.data.StatsLogger;

final class AllTabClickListener implements View.OnClickListener {
    final PageList pageList;

    AllTabClickListener(PageList paramPageList) {
        pageList = paramPageList;
    }

    public final void onClick(View paramView) {
        pageList.pager.setCurrentPage(0);
        pageList.allTabIndicator.setActive(true);
        pageList.lastTabIndicator.setActive(false);
        StatsLogger.logEvent("TAB_ALL");
        pageList.setTab.setEnabled(true);
        pageList.setTab.setChecked(false);
    }
}
