/*
 * Defines the upload flow shared by the click and frame uploaders. upload asks shouldUpload,
 * builds the payload once, and prefixes a header from RequestHead. The header carries any
 * appendBody extras via UploadBodyAppender. Then it posts through HttpPoster, with UploadCallback
 * passing the result to onUploadSuccess or onUploadFailed.
 */
package upload;

import app.sdk.analytics.common.IggUtils;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.report.stats.HttpPoster;

/**
 * 定义上报规则
 */
public abstract class ReportUploader {

    /**
     * 判断是否需要上报，按照时间来定
     */
    public abstract boolean shouldUpload(Context context);

    public abstract String buildPayload(Context context);

    public abstract void onUploadSuccess(Context context);

    public abstract void onUploadFailed(Context context, String reason);

    /**
     * The payload is built only while empty, so it is kept across later upload calls on the same
     * instance.
     */
    public String payload;

    @Deprecated
    public void upload(Context context) {
        if (!shouldUpload(context))
            return;//不需要上传

        //payload为报文体
        if (TextUtils.isEmpty(payload))
            payload = buildPayload(context);

        String head;
        try {
            //构建请求头
            head = RequestHead.getInstance(context).buildHead(context, payload, new UploadBodyAppender(this));
        } catch (Exception e) {
            // Only the empty-body error from buildHead reaches onUploadFailed; other errors are
            // just printed.
            if ("body = null".equals(e.getMessage())) {
                onUploadFailed(context, e.getMessage());
            } else {
                e.printStackTrace();
            }
            return;
        }
        // The header ends with a newline, so the body follows on the next line.
        HttpPoster.post(context, head + payload, IggUtils.getUrl(context), new UploadCallback(this, context));
    }


    /**
     * 用于扩展请求头，生产特定接口
     */
    public interface BodyAppender {
        void append(StringBuilder builder);
    }

    /**
     * 用户自行扩展Header
     * 用于开发者根据不同类型进行自定制
     */
    public void appendBody(StringBuilder builder) {
    }
}
