/*
 * Keeps the tab bar in step with the pager. When a tap leaves the pager on a new page, it picks
 * the tab to highlight from that page's number and logs the move. Checking or unchecking a tab is
 * passed on to PageList.
 */
package com.solbeto.gfolder.windows;

import com.solbeto.gfolder.data.StatsLogger;
import com.solbeto.view.TabCallback;

final class PageScrollListener implements TabCallback {
    final PageList pageList;

    PageScrollListener(PageList pageList) {
        this.pageList = pageList;
    }

    @Override
    public final void onTabTapped() {
        int currentPage = pageList.pager.getCurrentPage();
        // Nothing happens while the pager is still on the recorded page, so staying on one page
        // logs nothing.
        if (pageList.currentPage != currentPage) {
            // Pages count from the end: pageCount - 1 is the set page, pageCount - 2 the last app
            // page, and any lower page belongs to the all tab. With 5 pages, page 4 checks set,
            // page 3 shows last, and pages 0 to 2 show all.
            if (currentPage == pageList.pageCount - 1) {
                pageList.lastTabIndicator.setActive(false);
                pageList.allTabIndicator.setActive(false);
                StatsLogger.logEvent("SCR_SET");
                pageList.setTab.setEnabled(false);
                pageList.setTab.setChecked(true);
            } else if (currentPage == pageList.pageCount - 2) {
                pageList.lastTabIndicator.setActive(true);
                pageList.allTabIndicator.setActive(false);
                StatsLogger.logEvent("SCR_LAST");
                pageList.setTab.setEnabled(true);
                pageList.setTab.setChecked(false);
            } else {
                // Logged before currentPage changes, so the data reads old->new, such as 0->1.
                StatsLogger.logEventData("SCR_ALL", pageList.currentPage + "->" + currentPage);
                pageList.lastTabIndicator.setActive(false);
                pageList.allTabIndicator.setActive(true);
                pageList.setTab.setEnabled(true);
                pageList.setTab.setChecked(false);
            }
            pageList.currentPage = currentPage;
            // The page number is stored before the indicator update, which receives the page and
            // count as arguments.
            PageList.updatePageIndicator(pageList, currentPage, pageList.pageCount);
        }
    }

    @Override
    public final void onTabChecked(boolean checked) {
        if (checked)
            PageList.handleTabChecked(pageList);
        else
            PageList.handleTabUnchecked(pageList);
    }
}
