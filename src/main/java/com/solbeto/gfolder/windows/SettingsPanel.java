/*
 * Builds the settings panel with two toggles that mirror the boolean preferences "b3" and "b5".
 * Touching a toggle never flips it. Instead, on release it starts Dialog_Setting for result,
 * passing the preference key, a message and a statistics tag. refreshToggles re-reads both
 * preferences, so it can be called again once stored values change.
 */
package com.solbeto.gfolder.windows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.solbeto.gfolder.R;
import com.solbeto.util.PrefsUtils;

public final class SettingsPanel implements View.OnTouchListener {
    View view = null;

    public SettingsPanel(Context paramContext) {
        // Inflated with a null parent, so whoever calls getView must attach the view.
        this.view = LayoutInflater.from(paramContext).inflate(R.layout.manage, null);
        this.view.findViewById(R.id.ads_set_tog).setOnTouchListener(this);
        this.view.findViewById(R.id.game_size_togg).setOnTouchListener(this);
        refreshToggles();
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Sets each toggle from its preference: ads_set_tog from "b3" and game_size_togg from "b5".
     */
    public final void refreshToggles() {
        boolean bool = PrefsUtils.getBoolean("b3");
        ((ToggleButton) this.view.findViewById(R.id.ads_set_tog)).setChecked(bool);
        bool = PrefsUtils.getBoolean("b5");
        ((ToggleButton) this.view.findViewById(R.id.game_size_togg)).setChecked(bool);
    }

    /**
     * Returning true for every event on both toggles keeps the ToggleButton from handling the
     * touch itself, so it never flips on its own.
     */
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {

        // On release, a toggle opens the settings dialog instead of switching itself
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Only a release inside a toggle opens the dialog, and only for the two known ids;
            // other ids do nothing.
            switch (paramView.getId()) {
                case R.id.ads_set_tog:
                	Intent localIntent = new Intent(this.view.getContext(), Dialog_Setting.class);
                    // The extras carry the preference key, the message text from resources and the
                    // statistics tag.
                    localIntent.putExtra("key", "b3");
                    localIntent.putExtra("sm", this.view.getContext().getString(R.string.ads_dismiss_mgs));
                    localIntent.putExtra("StatisticsType", "SET_ADS");
                    ((Activity) this.view.getContext()).startActivityForResult(localIntent, 0);
                break;
                case R.id.game_size_togg:
                	Intent localIntent2 = new Intent(this.view.getContext(), Dialog_Setting.class);
                    localIntent2.putExtra("key", "b5");
                    localIntent2.putExtra("sm", this.view.getContext().getString(R.string.olg_show_mgs));
                    localIntent2.putExtra("StatisticsType", "SET_OLG");
                    ((Activity) this.view.getContext()).startActivityForResult(localIntent2, 0);
                    break;
                default:
                    break;
                }
            }
        return true;
    }
}
