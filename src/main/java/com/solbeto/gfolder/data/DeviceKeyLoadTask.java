/*
 * Uploads a data string for a device key: the text is gzip-compressed, Base64-encoded and posted
 * to the load-by-device-key endpoint, with request type 3.
 */
package com.solbeto.gfolder.data;

import com.solbeto.gfolder.ThisApplication;
import com.solbeto.util.Base64Codec;
import com.solbeto.util.GzipUtils;
import com.solbeto.util.PrefsUtils;

import java.util.HashMap;

final class DeviceKeyLoadTask implements Runnable {
    private final String dataToLoad;
    private final String deviceKey;

    DeviceKeyLoadTask(String paramString1, String paramString2) {
        dataToLoad = paramString1;
        deviceKey = paramString2;
    }

    public final void run() {
        // getBytes() uses the platform default charset, so the compressed bytes follow that
        // charset.
        String gzipData = Base64Codec.encode(GzipUtils.compress(this.dataToLoad.getBytes()));
        // "s3" is removed before the request is sent, whatever its outcome.
        PrefsUtils.removeKey("s3");
        HashMap params = new HashMap();
        params.put("devicekey", this.deviceKey);
        params.put("gzipdata", gzipData);
        TaskExecutor.sendRequest(ThisApplication.getServerUrl() + "apploader/loadappbydevicekey.do", params, 3);
    }
}
