/*
 * Handles the server's answer to a temporary-credentials request for one file. For each granted
 * object, it either passes back media the server already holds through MediaUploadedCallable on
 * the UI thread or uploads the file through S3Uploader. A failed or empty answer, or a null
 * element, becomes an error through UploadCallbacks.notifyUploadError.
 */
package com.syvitia.im.core.module.upload;

import android.text.TextUtils;

import bolts.Task;

import com.syvitia.android.im.core.model.S3ObjInfoResp;
import com.syvitia.android.im.core.response.GetAwsTempCredentialsResponse;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.util2.LogUtils;

import java.io.File;

public final class UploadResponseCallback implements ResponseCallback {

    final String requestId;
    final UploadCallback callback;
    final File fileToUpload;

    public UploadResponseCallback(final String requestId, final UploadCallback callback, final File fileToUpload) {
        this.requestId = requestId;
        this.callback = callback;
        this.fileToUpload = fileToUpload;
    }

    @Override
    public void onResponse(final int iRet, final String strMsg, final int iClientMsgId, final Object respData) {
        GetAwsTempCredentialsResponse response = (GetAwsTempCredentialsResponse) respData;
        // An iRet of 0 with a null or empty list still counts as a failure and reports error code
        // 0.
        if (iRet == 0 && response != null && response.ptS3ObjList != null && response.ptS3ObjList.length > 0) {
            // Each element is handled on its own, so one answer may bring several callbacks for
            // the same requestId.
            for (S3ObjInfoResp objInfoResp : response.ptS3ObjList) {
                if (objInfoResp != null) {
                    if (!TextUtils.isEmpty(objInfoResp.tMediaData.pcMediaUrl)) {
                        //直接使用
                        Task.call(new MediaUploadedCallable(callback, requestId, objInfoResp.tMediaData), Task.UI_THREAD_EXECUTOR);
                    } else {
                        //上传文件到s3服务器
                        S3Uploader.uploadFile(requestId, response, objInfoResp, fileToUpload, callback);
                    }
                } else {
                    LogUtils.errorLink("UploadVideoFile for each iRet = " + iRet + ", strMsg = " + strMsg);
                    // The outer check passed, so the error code given here is 0.
                    UploadCallbacks.notifyUploadError(requestId, iRet, strMsg, callback);
                }
            }
        } else {
            LogUtils.errorLink("UploadVideoFile iRet = " + iRet + ", strMsg = " + strMsg
                    + ", respData = " + (response == null ? "null" : response.toString())
                    + ", ptS3ObjList.length = " + (response == null || response.ptS3ObjList == null ? "null" : response.ptS3ObjList.length));
            UploadCallbacks.notifyUploadError(requestId, iRet, strMsg, callback);
        }
    }
}
