/*
 * Key listener that returns true for every key event, so each key is reported as handled and no
 * further handling sees it.
 */
package com.solbeto.gfolder.windows;

import android.view.KeyEvent;
import android.view.View;

final class KeyBlockListener implements View.OnKeyListener {
    final PageList pageList;

    KeyBlockListener(PageList list) {
        this.pageList = list;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return true;
    }
}
