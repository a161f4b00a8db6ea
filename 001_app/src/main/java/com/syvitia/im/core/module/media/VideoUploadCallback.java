/*
 * Handles the reply to an upload-credentials request. On success, each returned object entry leads
 * either to onMediaReady, when it already carries a media URL, or to an S3 upload of the same
 * file. A failed or empty reply, or a null entry, is posted as an upload error.
 */
package com.syvitia.im.core.module.media;

import android.text.TextUtils;

import bolts.Task;

import app.util.Logger;
import com.syvitia.android.im.core.model.S3ObjInfoResp;
import com.syvitia.android.im.core.response.GetAwsTempCredentialsResponse;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.im.core.api.ResponseCallback;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * 获取上载凭证
 */
public final class VideoUploadCallback implements ResponseCallback<Response> {

    final String tag;
    final UploadCallback callback;
    final File file;

    public VideoUploadCallback(String tag, UploadCallback callback, File file) {
        this.tag = tag;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void onResponse(int errorCode, String errMsg, int errorCode2,Response resp) {
        // The cast assumes resp is a GetAwsTempCredentialsResponse or null; null falls through to
        // the error branch.
        GetAwsTempCredentialsResponse rsp = (GetAwsTempCredentialsResponse)resp;
        if((errorCode == 0) && (rsp != null) && (rsp.ptS3ObjList != null) && (rsp.ptS3ObjList.length > 0)){
            // Each entry reports on its own, so one tag can get several callbacks, one per entry.
            for (final S3ObjInfoResp s3ObjInfoResp : rsp.ptS3ObjList) {
                if(s3ObjInfoResp != null){
                    // With a media URL present the file is not uploaded, and the media info is
                    // posted to the UI thread instead.
                    if(!TextUtils.isEmpty(s3ObjInfoResp.tMediaData.pcMediaUrl)){
                        Task.call(new Callable() {
                            @Override
                            public Object call() throws Exception {
                                if(callback != null){
                                    callback.onMediaReady(tag, s3ObjInfoResp.tMediaData);
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }else{
                        S3Uploader.uploadFile(tag, rsp, s3ObjInfoResp, file, callback);
                    }
                }else{
                    Logger.error("UploadVideoFile for each iRet = " + errorCode +", strMsg = " + errMsg);
                    // errorCode is 0 here because the outer check passed, so the callback sees
                    // code 0 with errMsg.
                    CallbackDispatcher.postUploadError(tag, errorCode, errMsg, callback);
                }

            }
        }else{
            Logger.error("UploadVideoFile iRet = " + errorCode +", strMsg = " + errMsg
                    + ", respData = " + ((rsp == null) ? "null" : rsp.toString())
                    + ", ptS3ObjList.length = " + ((rsp == null || rsp.ptS3ObjList == null) ? "null" : rsp.ptS3ObjList.length));
            // Reached for a non-zero code, a null reply, or a null or empty object list.
            CallbackDispatcher.postUploadError(tag, errorCode, errMsg, callback);
        }
    }
}
