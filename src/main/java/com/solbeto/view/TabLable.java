/*
 * A frame holding one padded grey text label that switches between an unselected look and a
 * selected look: white text over a background stretched from a 1-pixel-wide bitmap whose bottom
 * rows are coloured, giving an underline. The constructor builds the label and indicator once;
 * setActive swaps them in or out.
 */
package com.solbeto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabLable extends FrameLayout {

	private boolean selected = false;

	private TextView label;

	private Drawable selectedBackground;

	public TabLable(Context context, AttributeSet attrs) {
		super(context, attrs);

		label = new TextView(getContext());
		label.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		float scale = getContext().getResources().getDisplayMetrics().density;
		// 10 dp converted to pixels and rounded to nearest, e.g. density 2.0 gives 20.
		int margin = (int) (10 * scale + 0.5f);
		label.setPadding(margin, margin, margin, margin);

		label.setTextSize(16);
		label.setTextColor(Color.GRAY);
		addView(label);

		// 1x40 bitmap with a coloured strip along the bottom, used as the selected-tab indicator
		Bitmap bitmap = Bitmap.createBitmap(1, 40, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(Color.rgb(0x30, 0xb3, 0xe7));
		// Colours the bottom 4 of 40 rows, leaving the top 36 transparent.
		canvas.drawRect(0, 36, 1, 40, paint);

		selectedBackground = new BitmapDrawable(bitmap);
	}

	public final void setTextResId(int resid) {
		label.setText(resid);
	}

	public final void setActive(boolean active) {
		// State starts false, so an initial setActive(false) changes nothing.
		if (selected != active) {
			selected = active;
			if (active) {
				label.setBackgroundDrawable(selectedBackground);
				label.setTextColor(Color.WHITE);
			} else {
				label.setBackgroundDrawable(null);
				label.setTextColor(Color.GRAY);
			}
		}
	}
}
