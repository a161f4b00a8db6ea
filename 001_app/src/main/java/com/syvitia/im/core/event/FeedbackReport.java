/*
 * Sends user feedback (about, content, file) as a body that is built only when about is non-empty;
 * otherwise buildBody returns null. Upload is always allowed. A successful upload deletes the
 * feedback temp directory and feedbacktemp.zip under the root directory, and a failure only logs.
 */
package com.syvitia.im.core.event;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;

/**
 * 用户反馈意见
 * 
 */
public class FeedbackReport extends ReportUploader {
    /** 基本信息信息 */
    public final String type = "feedback";

    /** 详细数据 */
    public String about;
    public String content;
    public String time;
    public String file;

    @Override
    protected String buildBody(Context context) {
        // With about null or empty, the method returns null and leaves time unchanged.
        if (!TextUtils.isEmpty(about)) {
            // time is overwritten on every build, so a value the caller sets is never sent.
            time = String.valueOf(System.currentTimeMillis());

            StringBuilder buff = new StringBuilder();
            buff.append("type=");
            buff.append(type);
            buff.append(";");

            buff.append("about=");
            buff.append(about);
            buff.append(";");

            buff.append("file=");
            buff.append(file);
            buff.append(";");

            buff.append("content=");
            buff.append(content);
            buff.append(";");

            buff.append("time=");
            buff.append(time);
            buff.append(";");

            return buff.toString();
        }
        return null;
    }

    @Override
    protected boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    protected void onSuccess(Context context) {
        FileUtils.deleteFileOrDirByPath(FileStorage.getFeedbackTempDir());
        // The leading "/" in the child name still resolves inside the parent directory, because
        // File joins the parent and child paths.
        File file = new File(FileStorage.getPelvoBexRootDir(), "/feedbacktemp.zip");
        FileUtils.deleteFileOrDir(file, false);
    }

    @Override
    public void onError(Context context, String error) {
        LogUtils.debug("TagFeedback", "fail : " + error);
    }
}
