/*
 * Jumps the pager to the set page when the set tab becomes checked, clears both other indicators
 * and logs TAB_SET.
 */
package com.solbeto.gfolder.windows;

import android.widget.CompoundButton;

import com.solbeto.gfolder.data.StatsLogger;

final class SetTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PageList pageList;

    SetTabCheckListener(PageList list) {
        this.pageList = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only checking acts; unchecking does nothing here.
        if (checked) {
            pageList.pager.setCurrentPage(-1 + pageList.pageCount);
            pageList.lastTabIndicator.setActive(false);
            pageList.allTabIndicator.setActive(false);
            // The pager was just moved to pageCount - 1, so this gives "all" when the move took
            // effect and "last" when it did not.
            String statsType = pageList.pager.getCurrentPage() == pageList.pageCount - 1 ? "all" : "last";
            StatsLogger.logEventData("TAB_SET", statsType);
            // Disabling keeps the set tab from being toggled while its page shows; the all and
            // last tab listeners enable it again.
            pageList.setTab.setEnabled(false);
        }
    }
}
