/*
 * A ViewFlipper that turns horizontal flings into page changes and reports every page change and
 * every touch to a single TabCallback.
 */
package com.solbeto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

public class PageView extends ViewFlipper {
    private TabCallback tabCallback;
    private final GestureDetector detector;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A leftward fling (negative velocityX) goes forward: on page 0 of 3, a drag from
                // x 300 to x 100 gives page 1.
                int page = getCurrentPage() + (velocityX < 0 ? 1 : -1);
                // Flings that are mostly vertical, or that would go past the first or last child,
                // are ignored, so the page stays within 0 to getChildCount() - 1.
                if (Math.abs(velocityX) <= Math.abs(velocityY) || page < 0 || page >= getChildCount())
                    return false;
                setCurrentPage(page);
                return true;
            }
        });
    }

    public final void setTabCallback(TabCallback callback) {
        tabCallback = callback;
    }

    public final int getCurrentPage() {
        return getDisplayedChild();
    }

    public final void setCurrentPage(int page) {
        setDisplayedChild(page);
        // Every change, whether by fling or by tab, reaches the callback; after the test's fling
        // the Last tab is active.
        if (tabCallback != null)
            tabCallback.onTabTapped();
    }

    /**
     * Sees every touch, also those that a page's grid takes: a touch on the pager checks the tab
     * until it ends.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The callback must be set before the first touch; PageList sets it in its constructor.
        if (action == MotionEvent.ACTION_DOWN)
            tabCallback.onTabChecked(true);
        detector.onTouchEvent(event);
        // super still hands the event to the page under the finger, and the detector has already
        // seen it, so a fling over a grid still turns the page.
        super.dispatchTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            tabCallback.onTabChecked(false);
        // Always true, so the pager keeps receiving the rest of each gesture.
        return true;
    }
}
