/*
 * Runnable that applies PageList's targetPage through its page switcher, reading the target only
 * when it runs.
 */
package com.solbeto.gfolder.windows;

final class ApplyPageTask implements Runnable {
    final PageList pageList;

    ApplyPageTask(PageList paramPageList) {
    	pageList = paramPageList;
    }

    public final void run() {
        pageList.pageSwitcher.applyPage(pageList.targetPage);
    }
}
