/*
 * Holds one grid item's icon and label views. It is stored as the item view's tag so PageAdapter
 * can reuse them, and app is only set while a view is being bound.
 */
package com.solbeto.gfolder.windows;

import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

final class ViewHolder {
    public JSONObject app;
    public ImageView icon;
    public TextView label;
    final PageAdapter adapter;

    ViewHolder(PageAdapter paramPageAdapter) {
        this.adapter = paramPageAdapter;
    }
}
