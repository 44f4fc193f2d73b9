/*
 * Loads and prepares the pages and counts them as the app pages plus one set page. For example, 2
 * app pages give 3. It then posts a PageRefreshTask with that count to the UI handler, so the
 * views change on the handler's thread.
 */
package com.solbeto.gfolder.windows;

final class PageLoadTask implements Runnable {
    final PageList pageList;

    PageLoadTask(PageList pageList) {
        this.pageList =  pageList ;
    }

    public final void run() {
    	 pageList.pages = PageList.loadPages( pageList);
    	 PageList.preparePages(this.pageList.pages);
        int pageCount = 1 + AppGrid.countPages(this.pageList.pages, this.pageList.pageSize);
        this.pageList.uihandler.post(new PageRefreshTask(this, pageCount));
    }
}
