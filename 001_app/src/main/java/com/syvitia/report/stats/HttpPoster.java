/*
 * Sends a report body as a POST request through one OkHttp client that is created on first use and
 * then shared, but only after a network check passes. The upload counter goes up before the
 * request is queued. The caller's Callback gets the result from OkHttp's worker thread, or at once
 * with a null Call when no network is reported.
 */
package com.syvitia.report.stats;

import android.content.Context;

import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpPoster {

    private static final MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
    private static OkHttpClient client = null;

    public static void post(Context context, String body, String url, Callback callback) {
        // A network type of 0 is treated as offline and fails the callback synchronously with a
        // null Call, so onFailure implementations must accept call == null.
        if (DeviceUtil.getNetworkType2(context) == 0) {
            callback.onFailure(null, new IOException("NetWorkError"));
            return;
        }
        LogUtils.debug("HttpUtility", body);
        ReportCounter.getInstance();
        // Each post that passes the network check counts as an upload here, whatever its outcome;
        // ReportUploader counts failures separately.
        ReportCounter.incrementSuccess(context);
        if (client == null) {
            synchronized (HttpPoster.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(5L, TimeUnit.SECONDS);
                    client = builder.build();
                }
            }
        }
        Request request = new Request.Builder().url(url).method("POST", RequestBody.create(mediaType, body)).build();
        client.newCall(request).enqueue(callback);
    }
}
