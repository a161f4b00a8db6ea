/*
 * Runs the base flow for every report upload. A subclass decides whether to send and builds the
 * body. upload puts a header line of app and device fields with an MD5 checksum in front of it and
 * posts the whole text through HttpPoster. The OkHttp callback routes the outcome back to the
 * subclass's onSuccess or onError and also counts failures in ReportCounter.
 */
package com.syvitia.report.upload;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.report.stats.HttpPoster;
import com.syvitia.report.stats.ReportCounter;
import com.syvitia.agent.util.AgentUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.Md5Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @Description: 所有上传的基类<br>
 */
public abstract class ReportUploader {

    /**
     * Cached after the first buildBody and rebuilt only while empty, so later uploads on the same
     * instance resend the same text.
     */
    private String body;

    protected abstract void onSuccess(Context context);

    public abstract void onError(Context context, String msg);

    protected abstract boolean shouldUpload(Context context);

    protected abstract String buildBody(Context context);

    @Deprecated
    public final void upload(final Context context) {
        // 是否需要上传，先判断一次
        if (!shouldUpload(context)) {
            return;
        }
        if (!TextUtils.isEmpty(body)) {
        } else {
            body = buildBody(context);
        }
        String head;
        try {
            RequestHead requestHead = RequestHead.populate(context);
            String assetId;
            String uuId;
            if (TextUtils.isEmpty(body)) {
                throw new Exception("body = null");
            }
            // Example: a one-line body "type=click;..." is hashed as that line plus the fixed
            // suffix plus the device id; a body made only of newlines splits to an empty array and
            // the else branch hashes the whole body instead.
            String[] arr_body = body.split("\\n");
            if (arr_body.length > 0) {
                assetId = arr_body[0];
                uuId = DeviceUtil.getDeviceId(context);
                assetId += "iv8IcGBw" + uuId;
            } else {
                assetId = body + "iv8IcGBw" + DeviceUtil.getDeviceId(context);
            }
            assetId = Md5Util.digestToHex(assetId.getBytes());
            // The checksum goes onto the shared RequestHead singleton, the same object populate
            // returned, which is why requestHead.checksum below sees it.
            RequestHead.instance.checksum = assetId;

            StringBuilder sb = new StringBuilder();
            sb.append("type=").append(requestHead.type).append(";");
            sb.append("appId=").append(requestHead.appId).append(";");
            sb.append("deviceId=").append(requestHead.deviceId).append(";");
            sb.append("os=").append(requestHead.os).append(";");
            sb.append("version=").append(String.valueOf(requestHead.version)).append(";");
            if (!TextUtils.isEmpty(requestHead.userId)) {
                sb.append("userId=").append(requestHead.userId).append(";");
            }
            sb.append("down=").append(requestHead.down).append(";");
            sb.append("lang=").append(requestHead.lang).append(";");
            sb.append("checksum=").append(requestHead.checksum).append(";").append("\n");
            head = sb.toString();
        } catch (Exception e) {
            // Only the empty-body case reaches the subclass's onError; other header errors are
            // printed and the upload is abandoned.
            if ("body = null".equals(e.getMessage())) {
                onError(context, e.getMessage());
            } else {
                e.printStackTrace();
            }
            return;
        }

        // The request text is the header line followed directly by the body, posted to the URL
        // from AgentUtils.
        HttpPoster.post(context, head + body, AgentUtils.getUrl(context), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors, including HttpPoster's no-network path with its null Call,
                // count as failures here.
                ReportCounter.getInstance();
                ReportCounter.incrementFailure(context);
                onError(context, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the HTTP reason phrase is compared, case-insensitively, with "ok"; the body
                // is not read, so the response can be closed first.
                response.close();
                String respones = response.message();
                if (!"ok".equalsIgnoreCase(respones)) {
                    ReportCounter.getInstance();
                    ReportCounter.incrementFailure(context);
                    onError(context, "respone != ok");
                } else {
                    onSuccess(context);
                }
            }

        });
    }

}
