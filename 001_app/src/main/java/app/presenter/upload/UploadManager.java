/*
 * Starts, resumes, cancels and tracks uploads, each keyed by a caller-supplied string. upload()
 * first reuses a task already registered for the key. Otherwise it sends the file's type, length
 * and MD5 in a credentials request, and for each returned object either reports existing media or
 * passes the reply to createTask. createTask chooses a single-request UploadTask or a
 * MultipartUploadFileTask by file size and registers it in one of two static maps, which cancel()
 * and isTransferring() read. Each listener passed in is wrapped by wrapListener before use.
 */
package app.presenter.upload;

import android.text.TextUtils;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.S3ObjInfo;
import com.syvitia.android.im.core.model.S3ObjInfoResp;
import com.syvitia.android.im.core.request.GetAwsTempCredentialsRequest;
import com.syvitia.android.im.core.response.GetAwsTempCredentialsResponse;
import com.syvitia.im.core.util.Md5Utils;

import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UploadManager {
    /**
     * Created lazily by getInstance on its first call.
     */
    public static UploadManager instance;

    /**
     * Single-request uploads by key. Entries stay here after completion or cancel, and createTask
     * replaces them when it runs again for the same key.
     */
    public static ConcurrentHashMap<String, UploadTask> fileTasks = new ConcurrentHashMap<>();
    /**
     * Multipart uploads by key. An entry here makes upload() rebind the listener and return, and
     * cancel() removes it.
     */
    public static ConcurrentHashMap<String, MultipartUploadFileTask> largeFileTasks = new ConcurrentHashMap<>();

    public static UploadManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new UploadManager();
        return instance;
    }

    /**
     *
     * @param key tag
     * @param fileToUpload file
     * @param typeId resource type
     * @param listener callback
     */
    public void upload(final String key, final File fileToUpload, final int typeId, final UploadListener listener) {
        // wrapListener always builds a new object, so wrapperListener is non-null even when
        // listener is null, and every callback below goes through it.
        final UploadListener wrapperListener = wrapListener(listener);

        // 文件已经处于上传过程中
        UploadTask task = fileTasks.get(key);
        // A completed task falls through, and the file is uploaded again from scratch. For an
        // unfinished task the new listener is attached first, so a resumed transfer reports to the
        // current caller.
        if (task != null && !task.isCompleted()) {
            task.setListener(wrapperListener);
            // resume() succeeds only for a PAUSED transfer. Any other unfinished state, including
            // one still running or with no state yet, drops the entry and goes on to a fresh
            // credentials request.
            if (task.resume()) {
                return;
            }
            fileTasks.remove(key);
        }
        MultipartUploadFileTask multipartTask = largeFileTasks.get(key);
        // An existing multipart task only gets the new listener, and no request is sent.
        if (multipartTask != null) {
            multipartTask.setListener(wrapperListener);
            return;
        }

        //获取上传地址, 计算 MD5
        List<S3ObjInfo> fileInfos = new ArrayList<>();
        S3ObjInfo s3ObjInfo = new S3ObjInfo();
        s3ObjInfo.iMediaType = typeId;
        s3ObjInfo.iMediaLen = fileToUpload.length();
        String md5 = Md5Utils.md5(fileToUpload);
        // A null MD5 is sent as an empty string.
        s3ObjInfo.pcMediaMd5 = md5 == null ? "" : md5;
        fileInfos.add(s3ObjInfo);
        LogUtils.debugLink("S3UploadHelper file MD5 " + s3ObjInfo.pcMediaMd5 + " typeId " + typeId);

        final GetAwsTempCredentialsRequest request = new GetAwsTempCredentialsRequest();
        // Only one object is ever requested, so iCount is 1 and ptS3ObjList holds that single
        // S3ObjInfo.
        request.iCount = fileInfos.size();
        request.ptS3ObjList = fileInfos.toArray(new S3ObjInfo[fileInfos.size()]);
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetAwsTempCredentials,
                request, (ResponseListener<GetAwsTempCredentialsResponse>) (iRet, strMsg, userData, resp) -> {
                    // The reply is used only when iRet is 0 and the object list is non-empty.
                    // Otherwise the else branch reports iRet and strMsg as the error.
                    if (iRet == 0 && resp != null && resp.ptS3ObjList != null && resp.ptS3ObjList.length > 0) {
                        for (S3ObjInfoResp s3ObjInfoResp : resp.ptS3ObjList) {
                            if (s3ObjInfoResp != null) {
                                // When the reply's media data carries a non-empty pcMediaUrl, it
                                // is reported through onMediaComplete and no upload task is
                                // created for that entry.
                                if (!TextUtils.isEmpty(s3ObjInfoResp.tMediaData.pcMediaUrl)) {
                                    if (wrapperListener != null) {
                                        wrapperListener.onMediaComplete(key, s3ObjInfoResp.tMediaData);
                                    }
                                } else {
                                    // An empty URL means the file must be sent, using the
                                    // credentials in resp and the object name in this entry.
                                    createTask(key, fileToUpload, wrapperListener, resp, s3ObjInfoResp);
                                }
                            } else {
                                // This branch is reached only when iRet is 0, so a null entry is
                                // reported as an error with code 0.
                                LogUtils.errorLink("UploadVideoFile for each " + "iRet = " + iRet + ", strMsg = " + strMsg);
                                if (wrapperListener != null) {
                                    wrapperListener.onUploadError(key, iRet, strMsg);
                                }
                            }
                        }
                    } else {
                        LogUtils.errorLink("UploadVideoFile " + "iRet = " + iRet + ", strMsg = " + strMsg
                                + ", respData = " + (resp == null ? "null" : resp.toString())
                                + ", ptS3ObjList.length = " + (resp == null || resp.ptS3ObjList == null ? "null" : resp.ptS3ObjList.length));
                        if (wrapperListener != null) {
                            wrapperListener.onUploadError(key, iRet, strMsg);
                        }
                    }
                });
    }

    public final UploadListener wrapListener(UploadListener listener) {
        return new MainThreadUploadListener(this, listener);
    }


    /**
     * Cancels whichever task is registered for the key. A single-request task keeps its map entry,
     * which a later upload() drops because resume() fails on it. A multipart task is removed here.
     */
    public void cancel(String key) {
        UploadTask task = fileTasks.get(key);
        if (task != null) {
            task.cancel();
        }
        MultipartUploadFileTask multipartTask = largeFileTasks.get(key);
        if (multipartTask != null) {
            multipartTask.cancel();
            largeFileTasks.remove(key);
        }
    }

    /**
     * True for a single-request task whose state is anything other than COMPLETED, CANCELED,
     * FAILED or UNKNOWN, so PAUSED counts. Also true whenever a multipart task is registered for
     * the key. A null state, as before setup finishes, falls through to the multipart check.
     */
    public boolean isTransferring(String key) {
        UploadTask task = fileTasks.get(key);
        if (task != null) {
            TransferState transferState = task.getTransferState();
            if (transferState != null && (
                    transferState.ordinal() != TransferState.COMPLETED.ordinal()
                    && transferState.ordinal() != TransferState.CANCELED.ordinal()
                    && transferState.ordinal() != TransferState.FAILED.ordinal()
                    && transferState.ordinal() != TransferState.UNKNOWN.ordinal())) {
                return true;
            }
        }
        return largeFileTasks.get(key) != null;
    }

    /**
     * Registers the task under the key before starting it, so cancel() and isTransferring() can
     * find it at once.
     */
    public final void createTask(String key, File file,
                            UploadListener listener, GetAwsTempCredentialsResponse resp,
                            S3ObjInfoResp s3ObjInfoResp) {
        // The threshold is 10 * 1024 * 1024 = 10,485,760 bytes. A 5 MB file goes to UploadTask,
        // while a file of 10,485,760 bytes or more goes to MultipartUploadFileTask.
        if (file.length() < 10 * 1024 * 1024) {
            UploadTask.Builder build = new UploadTask.Builder();
            build.setRespData(resp);
            build.setS3ObjInfoResp(s3ObjInfoResp);
            build.setKey(key);
            // UploadTask.Builder.setFile returns void, so these setters are called one by one
            // rather than chained.
            build.setFile(file);
            build.setListener(listener);
            UploadTask task = build.build();
            fileTasks.put(key, task);
            task.startUpload();
        } else {
            MultipartUploadFileTask.Builder build = new MultipartUploadFileTask.Builder();
            build.setRespData(resp);
            build.setS3ObjInfo(s3ObjInfoResp);
            build.setTaskId(key);
            build.setFile(file);
            build.setListener(listener);
            MultipartUploadFileTask multipartTask = build.build();
            largeFileTasks.put(key, multipartTask);
            multipartTask.start();
        }
    }
}
