/*
 * Dismisses the ads dialog in a fixed order. It closes the dialog's ads and dismisses window ads,
 * then records the dismissal for its package and ad type. Last it logs ADS_DIALOG as true and
 * finishes the dialog.
 */
package com.solbeto.gfolder.windows;

import com.solbeto.gfolder.data.StatsLogger;

final class AdsDismissTask implements Runnable {
    final Dialog_AdsBlock dialog;

    AdsDismissTask(Dialog_AdsBlock paramDialog_AdsBlock) {
        this.dialog = paramDialog_AdsBlock;
    }

    public final void run() {
        this.dialog.closeAds();
        WindowHelper.dismissAds();
        AppGrid.recordAdDismiss(this.dialog.packageName, this.dialog.adType);
        StatsLogger.logEventData("ADS_DIALOG", String.valueOf(true));
        this.dialog.finish();
    }
}
