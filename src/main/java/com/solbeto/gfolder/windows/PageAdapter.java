package com.solbeto.gfolder.windows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solbeto.gfolder.R;
import com.solbeto.util.JsonUtils;
import com.solbeto.util.PackageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one page of a shared app list; positions are offset by pageIndex * pageSize.
 */
public final class PageAdapter extends BaseAdapter {
    private JSONArray apps;
    private int pageIndex;
    private Context context;
    private int count = 0;
    private int pageSize;

    public PageAdapter(Context context, int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.context = context;
    }

    public final JSONObject getApp(int position) {
        // On page 4 of 3 apps each, position 2 reads index 14 of the list.
        return JsonUtils.getObjectAt(position + this.pageIndex * this.pageSize, this.apps);
    }

    public final void setApps(JSONArray paramJSONArray) {
        this.apps = paramJSONArray;
        // A null list shows no items.
        if (paramJSONArray == null) {
            this.count = 0;
            return;
        }
        // Items from the page's offset on, capped at pageSize: on page 4 of 3 and 20 apps, 20 - 12 =
        // 8, capped to 3; none when the list is shorter than the offset.
        int i = paramJSONArray.length() - this.pageIndex * this.pageSize;
        if (i > this.pageSize)
            i = this.pageSize;
        if (i < 0)
            i = 0;
        this.count = i;
    }

    public final int getCount() {
        return this.count;
    }

    public final Object getItem(int paramInt) {
        return getApp(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        // A new view gets a fresh holder; a recycled view reuses the holder stored in its tag.
        if (paramView == null) {
            paramView = LayoutInflater.from(this.context).inflate(R.layout.app_item, null);
            localViewHolder = new ViewHolder(this);
            localViewHolder.icon = paramView.findViewById(R.id.gf_app_icon);
            localViewHolder.label = paramView.findViewById(R.id.gf_app_label);
        } else {
            localViewHolder = (ViewHolder) paramView.getTag();
        }
        localViewHolder.app = getApp(paramInt);
        // optString returns an empty string when the key is absent.
        localViewHolder.icon.setImageDrawable(PackageUtils.getAppIcon(localViewHolder.app.optString("packageName")));
        localViewHolder.label.setText(localViewHolder.app.optString("appName"));
        // The holder does not keep the JSON object after binding.
        localViewHolder.app = null;
        // Set on every call so newly inflated views carry their holder for reuse.
        paramView.setTag(localViewHolder);
        return paramView;
    }
}
