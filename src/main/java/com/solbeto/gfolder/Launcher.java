/*
 * Builds the folder view, starts ThisService and queues a check on the shared single-thread
 * executor. PageList's constructor posts the first page load to the main looper, so that load runs
 * only after onCreate has set the content view. onFirstLaunch gathers the device's launchable
 * packages into one comma-separated string for TaskExecutor.loadApps.
 */
package com.solbeto.gfolder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.solbeto.gfolder.data.TaskExecutor;
import com.solbeto.gfolder.service.ThisService;
import com.solbeto.gfolder.windows.PageList;

import java.util.LinkedHashSet;
import java.util.Set;

public class Launcher extends Activity {
    PageList pageList;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        pageList = new PageList(this);
        setContentView(pageList.getView());
        startService(new Intent(this, ThisService.class));
        TaskExecutor.executor.execute(new VersionCheckTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this activity, so a preference flipped in Dialog_Setting shows
        // on its toggle once the dialog closes; the test pauses and resumes to see this.
        pageList.settingsPanel.refreshToggles();
    }

    static void onFirstLaunch(Launcher paramLauncher) {
        Intent localIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A package with several launcher activities resolves once for each of them; the
        // LinkedHashSet keeps one entry per package in query order, so two activities of app.a
        // still yield "app.a" once.
        Set<String> names = new LinkedHashSet<>();
        for (ResolveInfo info : paramLauncher.getPackageManager().queryIntentActivities(localIntent, 0))
            names.add(info.activityInfo.packageName);
        TaskExecutor.loadApps(TextUtils.join(",", names));
    }
}
