/*
 * Uploads one file to an S3 bucket with the session credentials in a
 * GetAwsTempCredentialsResponse, using an AWS TransferUtility built on the two-thread
 * uploadExecutor. Each started transfer is recorded in two static maps, requestId to transfer id
 * and transfer id to its TransferUtility, which getTransferState and cancelTransfer read under the
 * class lock. The transfer's state changes then drive the UploadCallback: COMPLETED gives the
 * public url and FAILED gives error -1. An exception while setting up is reported from a
 * continuation on the UI thread.
 */
package com.syvitia.im.core.module.upload;

import android.text.TextUtils;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.syvitia.android.im.core.model.S3ObjInfoResp;
import com.syvitia.android.im.core.response.GetAwsTempCredentialsResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.LogUtils;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class S3Uploader {

    /**
     * Maps each transfer id to the TransferUtility that started it, so that status lookups and
     * cancels go through that same instance.
     */
    private static HashMap<Integer, TransferUtility> transferUtilities = new HashMap<Integer, TransferUtility>();
    /**
     * A second upload under the same requestId replaces the stored id, and lookups then reach only
     * the newer transfer.
     */
    private static HashMap<String, Integer> transferIds = new HashMap<String, Integer>();

    /**
     * Returns null for an empty or unknown requestId. Both maps are filled together under this
     * lock, so a known requestId also has its TransferUtility.
     */
    public static synchronized TransferState getTransferState(final String requestId) {
        TransferState transferState = null;
        if (!TextUtils.isEmpty(requestId) && transferIds.containsKey(requestId)) {
            int id = transferIds.get(requestId).intValue();
            transferState = transferUtilities.get(id).getTransferById(id).getState();
        }
        return transferState;
    }

    /**
     * True means only that the requestId was found and cancel was requested. The result of
     * TransferUtility.cancel is not checked, and both map entries stay in place.
     */
    public static synchronized boolean cancelTransfer(final String requestId) {
        boolean result = false;
        if (!TextUtils.isEmpty(requestId) && transferIds.containsKey(requestId)) {
            int id = transferIds.get(requestId).intValue();
            TransferUtility transferUtility = transferUtilities.get(id);
            transferUtility.cancel(id);

            result = true;
        }
        return result;
    }

    public static void uploadFile(final String requestId, final GetAwsTempCredentialsResponse response, final S3ObjInfoResp objInfoResp, final File fileToUpload, final UploadCallback callback) {
        // Every field is checked before any work starts. If one is missing, the call logs and
        // reports error -1 with message "null" on Task.UI_THREAD_EXECUTOR instead of throwing.
        if (response != null && objInfoResp != null && fileToUpload != null
                && fileToUpload.isFile()
                && !TextUtils.isEmpty(response.pcBucket)
                && !TextUtils.isEmpty(response.pcUrlPrefix)
                && !TextUtils.isEmpty(objInfoResp.pcObjName)
                && !TextUtils.isEmpty(objInfoResp.pcObjTypeStr)
                && !TextUtils.isEmpty(response.pcAccessId)
                && !TextUtils.isEmpty(response.pcAccessKey)
                && !TextUtils.isEmpty(response.pcToken)) {
            // Building the client and starting the transfer happen on uploadExecutor, so
            // uploadFile returns at once without blocking the caller.
            Task.call(new Callable<Void>() {
                public Void call() throws Exception {
                    final String bucket = response.pcBucket;
                    final String objectKey = objInfoResp.pcObjName;
                    final ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setContentType(objInfoResp.pcObjTypeStr);

                    LogUtils.debugLink("result, ObjType = " + objInfoResp.pcObjTypeStr);
                    LogUtils.debugLink("result, objectKey = " + objectKey);

                    // The session credentials need all three of access id, key and token, and each
                    // was checked non-empty above.
                    AmazonS3 s3 = new AmazonS3Client(new BasicSessionCredentials(response.pcAccessId, response.pcAccessKey, response.pcToken));
                    // The region is fixed here, and useStoreSetting may then replace the endpoint.
                    s3.setRegion(Region.getRegion(Regions.US_WEST_1));
                    useStoreSetting(s3);
                    final TransferUtility transferUtility = new TransferUtility(s3, CoreModuleHolder.getInstance().getAppContext());
                    File file = fileToUpload;
                    if (file == null || file.isDirectory()) {
                        throw new IllegalArgumentException("Invalid file: " + file);
                    }
                    // TransferUtility sends files larger than 5 MiB (5242880 bytes) as a multipart
                    // upload; a file of exactly 5 MiB is sent as one part.
                    final TransferObserver observer = transferUtility.upload(bucket, objectKey, file, metadata);
                    // This id is the key of both maps and is the id passed to onUploadProgress.
                    int id = observer.getId();
                    // Both puts take the same lock as getTransferState and cancelTransfer, so a
                    // reader never sees one map updated without the other.
                    synchronized (S3Uploader.class) {
                        transferUtilities.put(id, transferUtility);
                        transferIds.put(requestId, id);
                    }

                    TransferListener transferListener = new TransferListener() {
                        public void onStateChanged(int id, TransferState state) {
                            LogUtils.debugLink("result, onStateChanged = " + id + state.name());
                            // Only COMPLETED and FAILED reach the callback; other states, such as
                            // CANCELED or IN_PROGRESS, are only logged.
                            if (TransferState.COMPLETED == state) {
                                // Prefix and object name are joined with no separator added:
                                // prefix "p/" and name "x.mp4" give "p/x.mp4".
                                final String result = response.pcUrlPrefix + objInfoResp.pcObjName;
                                LogUtils.debugLink("result = " + result);
                                if (callback != null) {
                                    // Called directly from the listener, not posted through
                                    // Task.UI_THREAD_EXECUTOR as the setup-failure path is.
                                    callback.onUploadSuccess(requestId, result);
                                }
                            } else if (TransferState.FAILED == state) {
                                LogUtils.errorLink("result, TransferState.FAILED");
                                if (callback != null) {
                                    // onError below only logs, so a failed transfer reaches the
                                    // callback through this FAILED branch, as error -1 with an
                                    // empty message.
                                    callback.onUploadError(requestId, -1, "");
                                }
                            }
                        }

                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                            LogUtils.debugLink("result, onStateChanged = " + id + ", bytesCurrent = " + bytesCurrent + ", bytesTotal = " + bytesTotal);
                            if (callback != null) {
                                // Progress is keyed by the transfer id rather than the requestId.
                                callback.onUploadProgress(id, bytesCurrent, bytesTotal);
                            }
                        }

                        public void onError(int id, Exception ex) {
                            LogUtils.errorLink("result, onStateChanged = " + id + ", ex = " + ex.getMessage());
                        }
                    };
                    // replaces any earlier listener of this transfer
                    observer.setTransferListener(transferListener);
                    return null;
                }

            }, uploadExecutor).continueWith(new Continuation<Void, Void>() {
                // Runs on the UI thread after the setup task. It reports only an exception thrown
                // during setup, such as from the directory check or client creation, as -1 with
                // the exception message, or "null" when that message is absent.
                public Void then(Task<Void> task) throws Exception {
                    if (task.isFaulted()) {
                        LogUtils.errorLink("result, upload task failed, ex = " + task.getError());
                        if (callback != null) {
                            callback.onUploadError(requestId, -1, String.valueOf(task.getError().getMessage()));
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            // The access key and token are logged only as *** or an empty string, never as their
            // values.
            LogUtils.errorLink("UploadFile, s3ObjInfoResp = " + (objInfoResp == null ? "null" : objInfoResp.toString())
                    + ", fileToUpload = " + (fileToUpload == null ? "null" : fileToUpload.toString())
                    + ", fileToUpload.isFile() = " + (fileToUpload == null ? "null" : fileToUpload.isFile())
                    + ", pcBucket = " + (response == null ? "null" : response.pcBucket)
                    + ", pcUrlPrefix = " + (response == null ? "null" : response.pcUrlPrefix)
                    + ", pcObjName = " + (objInfoResp == null ? "null" : objInfoResp.pcObjName)
                    + ", pcObjTypeStr = " + (objInfoResp == null ? "null" : objInfoResp.pcObjTypeStr)
                    + ", pcAccessId = " + (response == null ? "null" : response.pcAccessId)
                    + ", pcAccessKey = " + (response == null ? "null" : (TextUtils.isEmpty(response.pcAccessKey) ? "" : "***"))
                    + ", pcToken = " + (response == null ? "null" : (TextUtils.isEmpty(response.pcToken) ? "" : "***")));
            Task.call(new UploadFailureCallable(callback, requestId, -1, "null"), Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Points the client at the object store that the property s3.endpoint.url names (one on this
     * machine), where it is set; else it stays on the region's.
     */
    public static void useStoreSetting(AmazonS3 s3) {
        String endpoint = System.getProperty("s3.endpoint.url");
        if (!TextUtils.isEmpty(endpoint)) {
            s3.setEndpoint(endpoint);
        }
    }

    /**
     * At most two setup tasks run at once, and further calls wait in the pool's queue.
     */
    public static final ExecutorService uploadExecutor = Executors.newFixedThreadPool(2);
}
