/*
 * A text view that shows the current page as a one-based position over a stored page count.
 */
package com.solbeto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PageSwitcher extends TextView {
    private int pageCount;

    public PageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setPageCount(int count) {
        pageCount = count;
    }

    public final void applyPage(int page) {
        // For example, page 1 with a count of 3 reads "2 / 3"; the count starts at 0, so set it
        // first.
        setText((page + 1) + " / " + pageCount);
    }
}
