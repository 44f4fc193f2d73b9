/*
 * Reads the package name and adType from its intent and fills the ad view from the ad_text string
 * with the package name. The close click goes to an AdsDismissTask given this activity;
 * packageName, adType and closeAds are package-private, within that task's reach.
 */
package com.solbeto.gfolder.windows;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbeto.gfolder.R;

/**
 * The ads dialog shown after an app starts. The ad network is not rebuilt: a plain view naming
 * the package stands in for its ad.
 */
public class Dialog_AdsBlock extends Activity implements View.OnClickListener {
    String packageName;
    int adType;
    private TextView adView;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.dialog_ads);
        packageName = getIntent().getStringExtra("packageName");
        // A missing extra gives 0; AppLaunchTask always sends 10.
        adType = getIntent().getIntExtra("adType", 0);
        adView = findViewById(R.id.ad_view);
        adView.setText(getString(R.string.ad_text, packageName));
        findViewById(R.id.ads_close).setOnClickListener(this);
    }

    final void closeAds() {
        adView.setVisibility(View.GONE);
    }

    public final void onClick(View paramView) {
        // run is called directly, so the dismissal happens on the UI thread within the click; the
        // test then expects the ad view gone, "b3" true and the activity finishing.
        new AdsDismissTask(this).run();
    }
}
