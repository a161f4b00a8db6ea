/*
 * Uploads one file to S3 as a multipart upload, using temporary session credentials. The Builder
 * supplies credentials, object info, file, task id and listener. start checks them, then on the
 * shared two-thread executor initiates the upload, sends the file in numbered parts of the size
 * getPartSize picks, collects each part's ETag and calls completeUpload to finish the upload and
 * report the object URL. Each part gets a PartProgressListener that adds to the shared
 * uploadedSize and reports progress or failure. start sets s3Client and uploadId, which cancel
 * reads to abort the upload in the background, setting cancelled so the part loop stops.
 */
package app.presenter.upload;

import android.text.TextUtils;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AbortMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadResult;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PartETag;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.amazonaws.services.s3.model.UploadPartResult;
import com.syvitia.android.im.core.model.S3ObjInfoResp;
import com.syvitia.android.im.core.response.GetAwsTempCredentialsResponse;
import com.syvitia.im.core.module.upload.S3Uploader;

import com.syvitia.util2.LogUtils;

import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MultipartUploadFileTask is used to split the files to be uploaded
 * onto multiple parts and upload them sequentially.
 */
public class MultipartUploadFileTask {

    /**
     * 提供上传http线程池
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * The request that completes the multipart upload.
     */
    public CompleteMultipartUploadRequest completeRequest;

    /**
     * AmazonS3Client is cached for cancelling the pending
     * multipart upload.
     */
    public AmazonS3Client s3Client;

    /**
     * Whether the Multipart file upload task has been cancelled.
     */
    public boolean cancelled;

    /**
     * Upload uploadId
     */
    public String uploadId;

    /**
     * The total size of uploaded so far
     */
    public long uploadedSize;

    /**
     * The builder itself, not a copy: PartProgressListener and completeUpload read its fields at
     * event time, and setListener changes them in place.
     */
    public MultipartUploadFileTask.Builder mBuilder;

    public MultipartUploadFileTask(Builder mBuilder) {
        this.mBuilder = mBuilder;
    }

    /**
     * Starts at 5 MiB and switches to 10 MiB once the file holds 12 or more 5 MiB chunks (integer
     * division). Example: 100 MiB gives 100 / 5 = 20, so ten 10 MiB parts; 40 MiB gives 8, so
     * eight 5 MiB parts.
     */
    public final long getPartSize(final long contentLength) {
        // Determine the proper part size.
        long partSize = 5 * 1024 * 1024;
        if (contentLength / partSize >= 12) {
            partSize = 10 * 1024 * 1024;
        } else if (contentLength / partSize >= 22) {
            partSize = 20 * 1024 * 1024;
        }
        return partSize;
    }

    /**
     * Abort multipart upload
     *
     * @return true once the abort has been scheduled
     */
    public boolean cancel() {
        // Returns true as soon as the abort is scheduled; the abort runs on a Bolts background
        // thread, and the false returned there when no client or response data exists only becomes
        // that background task's result.
        try {
            Task.callInBackground(() -> {
                if (s3Client != null && mBuilder != null && mBuilder.respData != null) {
                    // Setting the flag before aborting makes the part loop in start stop at its
                    // next check and return without completing.
                    cancelled = true;
                    s3Client.abortMultipartUpload(new AbortMultipartUploadRequest(
                            mBuilder.respData.pcBucket,
                            mBuilder.s3ObjInfo.pcObjName,
                            uploadId));
                } else {
                    return false;
                }
                return null;
            });
            return true;
        } catch (AmazonClientException e) {
            return false;
        }
    }

    /**
     * Synchronized because both start and PartProgressListener can call it. The S3 complete
     * request is sent only while completeRequest is set and is then cleared, so each built request
     * goes out at most once, while the URL report below runs on every call. s3Client must already
     * be set by start.
     */
    public final synchronized void completeUpload() {
        if (completeRequest != null) {
            s3Client.completeMultipartUpload(completeRequest);
            completeRequest = null;
            LogUtils.debugLink("MultipartUploadFileTask complete uploadPart");

        }
        // Prefix and object name are joined with nothing between them, so any separator must come
        // from the prefix itself.
        String url = mBuilder.respData.pcUrlPrefix + mBuilder.s3ObjInfo.pcObjName;
        LogUtils.debugLink("MultipartUploadFileTask url = " + url);
        if (mBuilder.listener != null) {
            mBuilder.listener.onUploadComplete(mBuilder.taskId, url);
        }
    }

    public void start() {
        // Every credential, bucket, URL prefix and object field must be non-empty and the file
        // must exist as a regular file; otherwise the inputs are logged with key and token masked,
        // the listener gets error -1 with message "null" on the UI thread, and no request is sent.
        if (mBuilder.respData == null || mBuilder.s3ObjInfo == null ||
                mBuilder.file == null || !mBuilder.file.isFile() ||
                TextUtils.isEmpty(mBuilder.respData.pcBucket) ||  TextUtils.isEmpty(mBuilder.respData.pcUrlPrefix) ||
                TextUtils.isEmpty(mBuilder.s3ObjInfo.pcObjName) || TextUtils.isEmpty(mBuilder.s3ObjInfo.pcObjTypeStr) ||
                TextUtils.isEmpty(mBuilder.respData.pcAccessId) || TextUtils.isEmpty(mBuilder.respData.pcAccessKey) || TextUtils.isEmpty(mBuilder.respData.pcToken)) {
            LogUtils.errorLink("MultipartUploadFileTask, s3ObjInfoResp = " + (mBuilder.s3ObjInfo == null ? "null" : mBuilder.s3ObjInfo.toString()) +
                    ", fileToUpload = " + (mBuilder.file == null ? "null" : mBuilder.file.toString()) +
                    ", fileToUpload.isFile() = " + (mBuilder.file == null ? "null" : mBuilder.file.isFile()) +
                    ", pcBucket = " + (mBuilder.respData == null ? "null" : mBuilder.respData.pcBucket) +
                    ", pcUrlPrefix = " + (mBuilder.respData == null ? "null" : mBuilder.respData.pcUrlPrefix) +
                    ", pcObjName = " + (mBuilder.s3ObjInfo == null ? "null" : mBuilder.s3ObjInfo.pcObjName) +
                    ", pcObjTypeStr = " + (mBuilder.s3ObjInfo == null ? "null" : mBuilder.s3ObjInfo.pcObjTypeStr) +
                    ", pcAccessId = " + (mBuilder.respData == null ? "null" : mBuilder.respData.pcAccessId) +
                    ", pcAccessKey = " + (mBuilder.respData == null ? "null" : mask(mBuilder.respData.pcAccessKey)) +
                    ", pcToken = " + (mBuilder.respData == null ? "null" : mask(mBuilder.respData.pcToken)));
            dispatchError(mBuilder.taskId, -1, "null", mBuilder.listener);
            return;
        }
        // Runs on the static two-thread executor shared by all instances, so at most two uploads
        // run their part loops at once; start itself returns immediately.
        Task.call(() -> {
            String bucketName = mBuilder.respData.pcBucket;
            final String keyName = mBuilder.s3ObjInfo.pcObjName;
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType(mBuilder.s3ObjInfo.pcObjTypeStr);
            LogUtils.debugLink("MultipartUploadFileTask, ObjType = " + mBuilder.s3ObjInfo.pcObjTypeStr);
            LogUtils.debugLink("MultipartUploadFileTask, objectKey = " + keyName);
            // Kept in a field so cancel and completeUpload use the same client.
            s3Client = createS3Client(mBuilder.respData);
            // Collect the ETag of each uploaded part.
            List<PartETag> partETags = new ArrayList<PartETag>();
            // Step 1: Initialize.
            InitiateMultipartUploadRequest initRequest = new
                    InitiateMultipartUploadRequest(bucketName, keyName);
            InitiateMultipartUploadResult initResponse =
                    s3Client.initiateMultipartUpload(initRequest);
            final long contentLength = mBuilder.file.length();
            long partSize = getPartSize(contentLength);

            // Stored so cancel can name this upload when aborting it.
            uploadId = initResponse.getUploadId();
            try {
                // Step 2: Upload parts.
                long filePosition = 0;
                // Reset before the first part; each PartProgressListener adds transferred bytes to
                // it.
                uploadedSize = 0;
                LogUtils.debugLink("MultipartUploadFileTask start uploadPart");
                // Part numbers start at 1 and rise by one per part. Example: a 23 MiB file with 5
                // MiB parts sends parts 1 to 4 at 5 MiB each, then part 5 at min(5, 23 - 20) = 3
                // MiB, after which filePosition equals contentLength and the loop ends.
                for (int i = 1; filePosition < contentLength && !cancelled; i++) {
                    // Because the last part could be smaller than the part size,
                    // adjust the part size as needed.
                    partSize = Math.min(partSize,
                            (contentLength - filePosition));
                    // Create the request to upload a part.
                    UploadPartRequest uploadRequest = new
                            UploadPartRequest()
                            .withBucketName(bucketName)
                            .withKey(keyName)
                            .withUploadId(uploadId)
                            .withPartNumber(i)
                            .withFileOffset(filePosition)
                            .withFile(mBuilder.file)
                            .withPartSize(partSize);

                    // Upload the part and add the response's ETag to our list.
                    uploadRequest.setGeneralProgressListener(new PartProgressListener(this, i));
                    UploadPartResult uploadResult =
                            s3Client.uploadPart(uploadRequest);
                    // ETags are kept in part order because the complete request needs every part's
                    // ETag.
                    partETags.add(uploadResult.getPartETag());

                    filePosition += partSize;
                    LogUtils.debugLink("MultipartUploadFileTask uploadPart contentLength = " + contentLength + " filePosition = " + filePosition);
                }
                // A cancelled upload leaves here without a complete request, so the listener hears
                // neither completion nor error from this path.
                if (cancelled) {
                    LogUtils.debugLink("MultipartUploadFileTask cancel " + mBuilder.taskId);
                    return null;
                }
                LogUtils.debugLink("MultipartUploadFileTask start uploadPart 2");
                // Step 3: Complete.
                completeRequest = new CompleteMultipartUploadRequest(
                        bucketName,
                        keyName,
                        uploadId,
                        partETags);
                LogUtils.debugLink("MultipartUploadFileTask start uploadPart 3");
                completeUpload();
            } catch (Exception e) {
                s3Client.abortMultipartUpload(new AbortMultipartUploadRequest(bucketName, keyName, uploadId));
                LogUtils.errorLink("MultipartUploadFileTask Failed to upload, " + e.getMessage());
                if (mBuilder.listener != null) {
                    mBuilder.listener.onUploadError(mBuilder.taskId, -1, e.getMessage());
                }
            }
            return null;
        }, executor);
    }

    /**
     * Builds a client with up to three retries, 60 second connect and socket timeouts, the fixed
     * US_WEST_1 region and session credentials from the temporary response, then passes it to
     * S3Uploader.useStoreSetting before returning it.
     */
    public final AmazonS3Client createS3Client(GetAwsTempCredentialsResponse respData) {
        ClientConfiguration clientConfig = new ClientConfiguration();
        clientConfig.setMaxErrorRetry(3);
        clientConfig.setConnectionTimeout(60000);
        clientConfig.setSocketTimeout(60000);
        // Create an S3 client
        Region s3Region = Region.getRegion(
                Regions.US_WEST_1);
        BasicSessionCredentials credentials = new BasicSessionCredentials(respData.pcAccessId,
                respData.pcAccessKey,
                respData.pcToken);
        AmazonS3Client s3 = new AmazonS3Client(credentials, s3Region, clientConfig);
        S3Uploader.useStoreSetting(s3);
        return s3;
    }

    /**
     * Posts an UploadCallable to the UI thread so the error reaches the listener there.
     */
    public final void dispatchError(String taskId, int errorCode, String errorMessage, UploadListener listener) {
        Task.call(new UploadCallable(this, listener, taskId, errorCode, errorMessage), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Replaces the listener inside the shared builder; since listeners are read when each event
     * fires, later events go to the new one.
     */
    public void setListener(UploadListener listener) {
        if (mBuilder != null) {
            mBuilder.setListener(listener);
        }
    }

    /**
     * Hides a credential in logs while still showing whether it is set.
     */
    private static String mask(String value) {
        // A null value prints as the word null and any non-empty value as three asterisks, so logs
        // show whether a credential was present without showing it.
        if (value == null) {
            return "null";
        }
        return value.isEmpty() ? "" : "***";
    }

    /**
     * Collects the task's inputs; build hands this same object to the task, so setters called
     * afterwards are seen by it.
     */
    public static class Builder {
        public GetAwsTempCredentialsResponse respData;
        public S3ObjInfoResp s3ObjInfo;
        public File file;
        public String taskId;
        public UploadListener listener;

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setRespData(GetAwsTempCredentialsResponse respData) {
            this.respData = respData;
            return this;
        }

        public Builder setListener(UploadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setS3ObjInfo(S3ObjInfoResp s3ObjInfo) {
            this.s3ObjInfo = s3ObjInfo;
            return this;
        }

        /**
         * Returns void unlike the other setters, so it cannot be chained and must be called as its
         * own statement.
         */
        public void setFile(File fileToUpload) {
            this.file = fileToUpload;
        }

        public MultipartUploadFileTask build() {
            return new MultipartUploadFileTask(this);
        }
    }

}
