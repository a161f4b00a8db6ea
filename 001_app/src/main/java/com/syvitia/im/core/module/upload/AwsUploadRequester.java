/*
 * Starts an upload of one file by asking the server, through ApiManager, for temporary S3
 * credentials. CredentialsCallback receives the answer and, for each granted object, either passes
 * back media the server already holds or hands the file to S3Uploader. Failures go to the
 * UploadCallback on Task.UI_THREAD_EXECUTOR. SnsUploadRequestCallback lets a caller take all these
 * outcomes through a single onResponse.
 */
package com.syvitia.im.core.module.upload;

import android.text.TextUtils;

import bolts.Task;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.android.im.core.model.S3ObjInfo;
import com.syvitia.android.im.core.model.S3ObjInfoResp;
import com.syvitia.android.im.core.request.GetAwsTempCredentialsRequest;
import com.syvitia.android.im.core.response.GetAwsTempCredentialsResponse;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AwsUploadRequester {

    /**
     * Reports the error through Task.UI_THREAD_EXECUTOR rather than on the calling thread.
     */
    static void notifyRequestError(String requestId, int errorCode, String errorMsg, UploadCallback callback) {
        Task.call(new RequestErrorCallable(callback, requestId, errorCode, errorMsg), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * fileToUpload must be non-null, because its length is read at once; a missing file gives
     * length 0, as File.length does. The requestId, callback and file are carried into
     * CredentialsCallback so that the answer is matched to this call.
     */
    public static void requestAndUpload(final String requestId, final File fileToUpload, final int mediaType, final UploadCallback callback) {
        List<S3ObjInfo> s3ObjList = new ArrayList<S3ObjInfo>();
        S3ObjInfo s3ObjInfo = new S3ObjInfo();
        s3ObjInfo.iMediaType = mediaType;
        s3ObjInfo.iMediaLen = fileToUpload.length();
        s3ObjInfo.pcMediaMd5 = FileUtils.readFileToString(fileToUpload);
        s3ObjList.add(s3ObjInfo);

        GetAwsTempCredentialsRequest request = new GetAwsTempCredentialsRequest();
        // iCount is kept equal to the array length, here 1.
        request.iCount = s3ObjList.size();
        request.ptS3ObjList = s3ObjList.toArray(new S3ObjInfo[s3ObjList.size()]);
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetAwsTempCredentials, request, new CredentialsCallback(requestId, callback, fileToUpload));
    }

    /**
     * Answer to the temporary-credentials request of one file: each granted object is uploaded to
     * S3, or handed on at once when the server already has its url.
     */
    public static final class CredentialsCallback implements ResponseCallback {
        private final String requestId;
        private final UploadCallback callback;
        private final File fileToUpload;

        public CredentialsCallback(String requestId, UploadCallback callback, File fileToUpload) {
            this.requestId = requestId;
            this.callback = callback;
            this.fileToUpload = fileToUpload;
        }

        @Override
        public void onResponse(final int iRet, final String strMsg, final int iClientMsgId, final Object respData) {
            GetAwsTempCredentialsResponse response = (GetAwsTempCredentialsResponse) respData;
            // If any of these checks fails, the result is a single error call carrying iRet and
            // strMsg. An iRet of 0 with an empty list still fails and reports error code 0.
            if (iRet == 0 && response != null && response.ptS3ObjList != null
                    && response.ptS3ObjList.length > 0) {
                // Elements are handled one by one, so a list of three objects can trigger three
                // callbacks for the same requestId.
                for (S3ObjInfoResp objInfoResp : response.ptS3ObjList) {
                    if (objInfoResp != null) {
                        // Each non-null element must carry tMediaData. A non-empty pcMediaUrl
                        // means the server already has the media, so no upload is done.
                        if (!TextUtils.isEmpty(objInfoResp.tMediaData.pcMediaUrl)) {
                            //直接使用
                            Task.call(new RequestMediaCallable(callback, requestId, objInfoResp.tMediaData), Task.UI_THREAD_EXECUTOR);
                        } else {
                            //上传文件到s3服务器
                            S3Uploader.uploadFile(requestId, response, objInfoResp, fileToUpload, callback);
                        }
                    } else {
                        LogUtils.errorLink("UploadVideoFile for each iRet = " + iRet + ", strMsg = " + strMsg);
                        // The outer check passed, so iRet is 0 and the callback receives error
                        // code 0 for this element.
                        notifyRequestError(requestId, iRet, strMsg, callback);
                    }
                }
            } else {
                LogUtils.errorLink("UploadVideoFile iRet = " + iRet + ", strMsg = " + strMsg
                        + ", respData = " + (response == null ? "null" : response.toString())
                        + ", ptS3ObjList.length = " + (response == null || response.ptS3ObjList == null ? "null" : response.ptS3ObjList.length));
                notifyRequestError(requestId, iRet, strMsg, callback);
            }
        }
    }

    /**
     * Funnels an upload's outcome into one call: code 0 with the media url on success, the error
     * code with no url on failure. retType is 0 for a fresh upload and 1 for a url the server
     * already had. Progress is not reported.
     */
    public abstract static class SnsUploadRequestCallback implements UploadCallback {
        /**
         * retCode is 0 on success and otherwise the error code from the failing path, such as -1
         * from S3Uploader.
         */
        public abstract void onResponse(int retCode, int retType, String url, String clientId);

        @Override
        public void onMediaUploaded(String requestId, MediaInfo mediaInfo) {
            // mediaInfo must be non-null, since its url is read here.
            onResponse(0, 1, mediaInfo.pcMediaUrl, requestId);
        }

        @Override
        public void onUploadSuccess(String requestId, String result) {
            onResponse(0, 0, result, requestId);
        }

        @Override
        public void onUploadProgress(int id, long bytesCurrent, long bytesTotal) {
        }

        @Override
        public void onUploadError(String requestId, int errorCode, String errorMsg) {
            onResponse(errorCode, 0, null, requestId);
        }
    }
}
