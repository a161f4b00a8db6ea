/*
 * Uploads a local file to S3 with temporary session credentials and reports the result through an
 * UploadCallback. uploadFile checks its inputs, then on a two-thread pool builds a client and
 * writes a transfer record. Files above 5242880 bytes go through TransferUtility; smaller ones get
 * a hand-built database row. It then starts the transfer service with the record id and attaches a
 * listener. Ids and utilities are remembered per tag so getTransferState can look up a state
 * later. Bad input and setup failures are posted to the UI thread; transfer events come straight
 * from the listener.
 */
package com.syvitia.im.core.module.media;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.S3ClientReference;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferDBBase;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferDBUtil;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferStatusUpdater;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import app.util.Logger;
import com.syvitia.android.im.core.model.S3ObjInfoResp;
import com.syvitia.android.im.core.response.GetAwsTempCredentialsResponse;
import com.syvitia.im.core.ImCore;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class S3Uploader {
    /**
     * Maps a transfer id to the TransferUtility that started it; it is read and written only while
     * holding the transferIds lock.
     */
    private static HashMap<Integer, TransferUtility> transferUtilities = new HashMap<>();
    /**
     * Maps an upload tag to a transfer id. uploadFile stores entries under the tag, so
     * getTransferState must be given that tag. Nothing here removes entries, and a repeated tag
     * overwrites the earlier id.
     */
    private static HashMap<String, Integer> transferIds = new HashMap<>();

    /**
     * Two threads: at most two uploads are set up at once, and the rest wait in the queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static TransferState getTransferState(String fileName){
        TransferState state = null;
        synchronized (transferIds) {
            // An empty name, or a tag never stored, returns null instead of a state.
            if(!TextUtils.isEmpty(fileName) && transferIds.containsKey(fileName)){
                int transferId = transferIds.get(fileName);
                state = transferUtilities.get(transferId).az(transferId).xM;
            }
        }
        return  state;
    }

    /**
     *
     * @param rsp 凭证信息
     * @param s3ObjInfoResp 上传信息
     * @param fileToUpload 上传源文件
     * @param callback 回调函数
     */
    public static void uploadFile(final String tag, final GetAwsTempCredentialsResponse rsp, final S3ObjInfoResp s3ObjInfoResp, final File fileToUpload, final UploadCallback callback){
        if((rsp != null) && (s3ObjInfoResp != null) && (fileToUpload != null) && fileToUpload.isFile()
                && (!TextUtils.isEmpty(rsp.pcBucket))
                && (!TextUtils.isEmpty(rsp.pcUrlPrefix))
                && (!TextUtils.isEmpty(s3ObjInfoResp.pcObjName))
                && (!TextUtils.isEmpty(s3ObjInfoResp.pcObjTypeStr))
                && (!TextUtils.isEmpty(rsp.pcAccessId))
                && (!TextUtils.isEmpty(rsp.pcAccessKey))
                && (!TextUtils.isEmpty(rsp.pcToken))){
            // Client and record setup runs on the executor, off the UI thread. Any exception it
            // throws reaches the continuation below as a faulted task.
            Task.call(new Callable() {
                /**
                 * 在另外线程池线程实现
                 */
                @Override
                public Object call() throws Exception {
                    long emptyLength = 0L;
                    final String bucket = rsp.pcBucket;
                    final String objectKey = s3ObjInfoResp.pcObjName;
                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setContentType(s3ObjInfoResp.pcObjTypeStr);

                    Logger.info("result, ObjType = " + s3ObjInfoResp.pcObjTypeStr);
                    Logger.info("result, objectKey = " + objectKey);

                    // Id, key and token all come from the response; the region below is the
                    // constant Regions.US_WEST_1, not a value taken from the response.
                    AmazonS3 s3 = new AmazonS3Client(new BasicSessionCredentials(rsp.pcAccessId, rsp.pcAccessKey, rsp.pcToken));
                    s3.a(Region.a(Regions.US_WEST_1));

                    TransferUtility transferUtility = new TransferUtility(s3, ImCore.getInstance().getContext());
                    File file = fileToUpload;
                    // The outer check already required isFile, so this throw fires only if the
                    // file changed in between. It then reaches the continuation as error -1.
                    if (file == null || file.isDirectory()) {
                        throw new IllegalArgumentException("Invalid file: " + file);
                    }
                    int transferId;
                    // 超过5MB的文件分段上传，否则写入单个传输记录
                    if (file != null && file.length() > 5242880L) {
                        // 5242880 is 5 × 1024 × 1024. A 5242881-byte file takes this path, while a
                        // file of exactly 5242880 bytes takes the hand-built row branch.
                        transferId = TransferUtility.a(bucket, objectKey, file, metadata, null);
                    } else {
                        TransferType type = TransferType.UPLOAD;
                        // Hand-built row for one upload: state WAITING, zero bytes sent, total
                        // equal to the file length, not multipart, part 0, not encrypted.
                        ContentValues values = new ContentValues();
                        values.put("type", type.toString());
                        values.put("state", TransferState.WAITING.toString());
                        values.put("bucket_name", bucket);
                        values.put("key", objectKey);
                        values.put("file", file.getAbsolutePath());
                        values.put("bytes_current", Long.valueOf(0L));
                        // type was just set to UPLOAD, so bytes_total is always written here.
                        if (type.equals(TransferType.UPLOAD)) {
                            values.put("bytes_total", Long.valueOf(file != null ? file.length() : emptyLength));
                        }
                        values.put("is_multipart", Integer.valueOf(0));
                        values.put("part_num", Integer.valueOf(0));
                        values.put("is_encrypted", Integer.valueOf(0));
                        // Adds the columns derived from metadata, which carries the content type
                        // set above.
                        values.putAll(TransferDBUtil.a(metadata));
                        TransferDBBase dbBase = TransferDBUtil.xI;
                        Uri contentUri = TransferDBUtil.xI.xF;
                        int match = dbBase.xG.match(contentUri);
                        SQLiteDatabase database = dbBase.xH.getWritableDatabase();
                        // Only match value 10 inserts a row; any other value throws, and the
                        // continuation reports that as error -1.
                        switch (match) {
                            case 10:
                                // insert returns the new row id, which is wrapped in a path and
                                // read back as the transfer id: row 42 gives transfers/42, then
                                // 42. SQLiteDatabase.insert returns -1 on failure, which gives id
                                // -1.
                                transferId = Integer.parseInt(Uri.parse("transfers/"
                                        + database.insert("awstransfer", null, values)).getLastPathSegment());
                                break;
                            default:
                                throw new IllegalArgumentException("Unknown URI: " + contentUri);
                        }
                    }
                    // The same random key goes to S3ClientReference and into the intent's
                    // s3_reference_key extra, tying the two together.
                    String referenceKey = UUID.randomUUID().toString();
                    S3ClientReference.a(referenceKey, transferUtility.xA);
                    // The service is started with action add_transfer and the record id, and the
                    // observer below uses the same id.
                    Intent intent = new Intent(transferUtility.yL, TransferService.class);
                    intent.setAction("add_transfer");
                    intent.putExtra("id", transferId);
                    intent.putExtra("s3_reference_key", referenceKey);
                    transferUtility.yL.startService(intent);
                    TransferObserver observer = new TransferObserver(transferId, transferUtility.xJ, bucket, objectKey, file);
                    int id = observer.id;
                    // Both maps are updated under one lock, so getTransferState never sees a tag
                    // whose utility is missing.
                    synchronized (transferIds) {
                        transferUtilities.put(id, transferUtility);
                        transferIds.put(tag, id);
                    }
                    // These callbacks call UploadCallback directly, without posting to the UI
                    // thread as the setup error paths do.
                    TransferListener listener = new TransferListener() {
                        @Override
                        public void b(int id, TransferState state) {
                            Logger.info("result, onStateChanged = " + id + state.name());
                            if(TransferState.COMPLETED == state){
                                // The public URL is the prefix plus the object name: prefix p/ and
                                // name a.mp4 give p/a.mp4.
                                String url = rsp.pcUrlPrefix + s3ObjInfoResp.pcObjName;
                                Logger.info("result = " + url);
                                if(callback != null){
                                    callback.onUploadSuccess(tag, url);
                                }
                            }else if(TransferState.FAILED == state){
                                // FAILED reports code -1 with an empty message; other states are
                                // only logged.
                                Logger.error("result, TransferState.FAILED");
                                if(callback != null){
                                    callback.onUploadError(tag, -1, "");
                                }
                            }
                        }

                        @Override
                        public void a(int id, long bytesCurrent, long bytesTotal) {
                            Logger.info("result, onStateChanged = " + id + ", bytesCurrent = " + bytesCurrent + ", bytesTotal = " + bytesTotal);
                            // Progress passes the transfer id as the index argument.
                            if(callback != null){
                                callback.onProgress(id, bytesCurrent, bytesTotal);
                            }
                        }

                        @Override
                        public void a(int id, Exception ex) {
                            // Transfer exceptions are only logged and never reach the callback.
                            Logger.error("result, onStateChanged = " + id + ", ex = " + ex.getMessage());
                        }
                    };
                    // 清除观察者上原有的监听，再注册状态监听和上传监听
                    synchronized (observer) {
                        synchronized (observer) {
                            if (observer.xN != null) {
                                TransferStatusUpdater.b(observer.id, observer.xN);
                                observer.xN = null;
                            }
                            if (observer.xO != null) {
                                TransferStatusUpdater.b(observer.id, observer.xO);
                                observer.xO = null;
                            }
                        }
                        observer.xO = observer.new TransferStatusListener(null);
                        TransferStatusUpdater.a(observer.id, observer.xO);
                        observer.xN = listener;
                        TransferStatusUpdater.a(observer.id, observer.xN);
                        // Returning null marks setup as successful, so the continuation stays
                        // silent.
                        return null;
                    }
                }
            }, executor).continueWith(new Continuation<Object, Void>() {
                @Override
                public Void then(Task<Object> task) throws Exception {
                    // Runs on the UI thread after setup; only a faulted setup task leads to
                    // onUploadError with -1 and an empty message.
                    if (task.isFaulted()) {
                        Logger.error("result, prepare failed, ex = " + task.getError());
                        if (callback != null) {
                            callback.onUploadError(tag, -1, "");
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }else{
            // Logs the value behind each condition. The key and token appear only as null, empty
            // or ***, never in full.
            Logger.error("UploadFile, s3ObjInfoResp = " + ((s3ObjInfoResp == null) ? "null" : s3ObjInfoResp.toString())
                    + ", fileToUpload = " + ((fileToUpload == null) ? "null" : fileToUpload.toString())
                    + ", fileToUpload.isFile() = " + ((fileToUpload == null) ? "null" : fileToUpload.isFile())
                    + ", pcBucket = " + ((rsp == null) ? "null" : rsp.pcBucket)
                    + ", pcUrlPrefix = " + ((rsp == null) ? "null" : rsp.pcUrlPrefix)
                    + ", pcObjName = " + ((s3ObjInfoResp == null) ? "null" : s3ObjInfoResp.pcObjName)
                    + ", pcObjTypeStr = " + ((s3ObjInfoResp == null) ? "null" : s3ObjInfoResp.pcObjTypeStr)
                    + ", pcAccessId = " + ((rsp == null) ? "null" : rsp.pcAccessId)
                    + ", pcAccessKey = " + ((rsp == null || rsp.pcAccessKey == null) ? "null" : (rsp.pcAccessKey.isEmpty() ? "" : "***"))
                    + ", pcToken = " + ((rsp == null || rsp.pcToken == null) ? "null" : (rsp.pcToken.isEmpty() ? "" : "***")));
            // Invalid input is posted to the UI thread as code -1 with the message "null".
            Task.call(new Callable() {
                @Override
                public Object call() throws Exception {
                    if(callback != null){
                        callback.onUploadError(tag, -1, "null");
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
