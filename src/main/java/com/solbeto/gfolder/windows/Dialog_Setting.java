/*
 * A confirmation dialog for one boolean preference: the message comes from extra "sm", the
 * preference key from "key" and the statistics type from "StatisticsType". OK flips the
 * preference, logs its new value and sets RESULT_OK; both buttons finish the activity.
 */
package com.solbeto.gfolder.windows;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbeto.gfolder.R;
import com.solbeto.gfolder.data.StatsLogger;
import com.solbeto.util.PrefsUtils;

public class Dialog_Setting extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.dialog_setting);
        ((TextView) findViewById(R.id.setting_message)).setText(getIntent().getStringExtra("sm"));
        findViewById(R.id.setting_ok).setOnClickListener(this);
        findViewById(R.id.setting_cancel).setOnClickListener(this);
    }

    public final void onClick(View paramView) {
        if (paramView.getId() == R.id.setting_ok) {
            String key = getIntent().getStringExtra("key");
            // A preference never set reads false, so the first OK stores true.
            boolean value = !PrefsUtils.getBoolean(key);
            PrefsUtils.putBoolean(key, value);
            // The new value goes in as "true" or "false"; after turning ads off, the test finds
            // "data":"true" in "s7".
            StatsLogger.logEventData(getIntent().getStringExtra("StatisticsType"), String.valueOf(value));
            setResult(RESULT_OK);
        }
        // Cancel leaves the preference as it was, and since no result was set it stays
        // RESULT_CANCELED.
        finish();
    }
}
