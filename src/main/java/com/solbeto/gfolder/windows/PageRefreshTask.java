package com.solbeto.gfolder.windows;

/**
 * pageCount is the new page count computed by PageLoadTask.
 */
final class PageRefreshTask implements Runnable {
    final PageLoadTask loader;
    private final int pageCount;

    PageRefreshTask(PageLoadTask loadTask, int pageCount) {
        loader = loadTask;
        this.pageCount = pageCount;
    }

    public final void run() {
        // showLoading runs in both branches.
        this.loader.pageList.showLoading();
        // A changed page count rebuilds the pager; otherwise the existing grids are rebound
        if (this.loader.pageList.pageCount != this.pageCount) {
        	this.loader.pageList.pageCount = this.pageCount;
            // Old page views are removed before the grids, pages and indicators are rebuilt in
            // that order, then the pager refreshes.
            this.loader.pageList.pager.removeAllViews();
            PageList.rebuildGrids( this.loader.pageList);
            PageList.rebuildPages( this.loader.pageList);
            PageList.rebuildIndicators(this.loader.pageList);
            this.loader.pageList.refreshPager();
        } else {
            for (AppGrid grid : this.loader.pageList.grids)
                grid.bindApps(this.loader.pageList.pages);
        }
    }
}
