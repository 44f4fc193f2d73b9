/*
 * Runnable that asks PageList to show its "all" pages each time it runs.
 */
package com.solbeto.gfolder.windows;

final class ShowAllPagesTask implements Runnable {
    final PageList pageList;

    ShowAllPagesTask(PageList paramPageList) {
        this.pageList = paramPageList;
    }

    public final void run() {
        PageList.showPages("all");
    }
}
