/*
 * Uploads one file to S3 in a single TransferUtility request, using temporary session credentials
 * from the server reply. startUpload validates the builder data. It then builds the client and
 * TransferUtility on a two-thread executor, starts the upload and stores transferUtility and
 * transferId. cancel, getTransferState, isCompleted and resume all work through those two fields
 * and return false or null until they are set. Progress and state reach the listener through
 * UploadStateListener, and setup failures reach it through notifyFailure on the UI thread.
 */
package app.presenter.upload;

import bolts.Task;

import android.text.TextUtils;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.syvitia.android.im.core.model.S3ObjInfoResp;
import com.syvitia.android.im.core.response.GetAwsTempCredentialsResponse;
import com.syvitia.im.core.module.upload.S3Uploader;

import app.resources.strings.CoreHolder;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTask {
    /**
     * Null until the background setup in startUpload has run.
     */
    public TransferUtility transferUtility;
    /**
     * Id of this upload inside transferUtility, meaningful only once transferUtility is non-null.
     */
    public int transferId;

    /**
     * Holds the key, file, listener and server reply. UploadStateListener reads it through
     * getBuilder on every callback.
     */
    public Builder mBuilder;

    /**
     * Shared by all UploadTask instances, so at most two tasks run their setup at the same time.
     */
    public static final ExecutorService executor = Executors
            .newFixedThreadPool(2);

    public UploadTask(Builder builder) {
        mBuilder = builder;
    }

    public static Builder getBuilder(UploadTask task) {
        return task.mBuilder;
    }

    /**
     * Returns false when the upload was never set up or when TransferUtility throws. Otherwise it
     * returns what TransferUtility.cancel reports.
     */
    public boolean cancel() {
        if (transferUtility == null) {
            return false;
        }
        try {
            return transferUtility.cancel(transferId);
        } catch (Exception ignored) {
        }
        return false;
    }

    public void startUpload() {
        // The upload stops before any network work when builder data is missing, the path is not a
        // regular file, or the bucket, URL prefix, object name, content type, access id, access
        // key or token is empty.
        if (mBuilder == null || mBuilder.getS3ObjInfoResp() == null
                || mBuilder.getFile() == null || !mBuilder.getFile().isFile()
                || TextUtils.isEmpty(mBuilder.getRespData().pcBucket)
                || TextUtils.isEmpty(mBuilder.getRespData().pcUrlPrefix)
                || TextUtils.isEmpty(mBuilder.getRespData().ptS3ObjList[0].pcObjName)
                || TextUtils.isEmpty(mBuilder.getRespData().ptS3ObjList[0].pcObjTypeStr)
                || TextUtils.isEmpty(mBuilder.getRespData().pcAccessId)
                || TextUtils.isEmpty(mBuilder.getRespData().pcAccessKey)
                || TextUtils.isEmpty(mBuilder.getRespData().pcToken)) {
            // The access key and token are logged only as "empty" or "***", never by value.
            LogUtils.errorLink("UploadFileTask, " +
                    "s3ObjInfoResp = " + (mBuilder.getS3ObjInfoResp() == null ? "null" : mBuilder.getS3ObjInfoResp().toString())
                    + ", fileToUpload = " + (mBuilder.getFile() == null ? "null" : mBuilder.getFile().toString())
                    + ", fileToUpload.isFile() = " + (mBuilder.getFile() == null ? "null" : mBuilder.getFile().isFile())
                    + ", pcBucket = " + (mBuilder.getRespData() == null ? "null" : mBuilder.getRespData().pcBucket)
                    + ", pcUrlPrefix = " + (mBuilder.getRespData() == null ? "null" : mBuilder.getRespData().pcUrlPrefix)
                    + ", pcObjName = " + (mBuilder.getS3ObjInfoResp() == null ? "null" : mBuilder.getS3ObjInfoResp().pcObjName)
                    + ", pcObjTypeStr = " + (mBuilder.getS3ObjInfoResp() == null ? "null" : mBuilder.getS3ObjInfoResp().pcObjTypeStr)
                    + ", pcAccessId = " + (mBuilder.getRespData() == null ? "null" : mBuilder.getRespData().pcAccessId)
                    + ", pcAccessKey = " + (mBuilder.getRespData() == null ? "null"
                            : (TextUtils.isEmpty(mBuilder.getRespData().pcAccessKey) ? "empty" : "***"))
                    + ", pcToken = " + (mBuilder.getRespData() == null ? "null"
                            : (TextUtils.isEmpty(mBuilder.getRespData().pcToken) ? "empty" : "***"))
            );
            // The listener gets code -1 and the message "null" on the UI thread. No transfer
            // exists, so later cancel() and resume() return false.
            UploadTask.this.notifyFailure(mBuilder.getKey(), -1, "null", mBuilder.getListener());
            return;
        }
        // The remaining setup runs on the shared executor, not on the caller's thread.
        bolts.Task.call(() -> {
            final String pcBucket = mBuilder.getRespData().pcBucket;
            final String pcObjName = mBuilder.getS3ObjInfoResp().pcObjName;
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType(mBuilder.getS3ObjInfoResp().pcObjTypeStr);
            LogUtils.debugLink("result, ObjType = " + mBuilder.getS3ObjInfoResp().pcObjTypeStr);
            LogUtils.debugLink("result, objectKey = " + pcObjName);
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            // The client uses up to 3 retries, 60,000 ms connection and socket timeouts, and HTTPS
            // only.
            clientConfiguration.setMaxErrorRetry(3);
            clientConfiguration.setConnectionTimeout(60000);
            clientConfiguration.setSocketTimeout(60000);
            clientConfiguration.setProtocol(Protocol.HTTPS);

            // The region is fixed to US_WEST_1 whatever the reply says, and the bucket comes from
            // pcBucket.
            Region usWest1 = Region.getRegion(Regions.US_WEST_1);
            AmazonS3Client s3 = new AmazonS3Client(new BasicSessionCredentials(mBuilder.getRespData().pcAccessId,
                    mBuilder.getRespData().pcAccessKey, mBuilder.getRespData().pcToken), usWest1, clientConfiguration);
            S3Uploader.useStoreSetting(s3);
            TransferUtilityOptions transferUtilityOptions = new TransferUtilityOptions();
            // Each UploadTask builds its own TransferUtility, each with one transfer thread.
            transferUtilityOptions.setTransferThreadPoolSize(1);
            TransferUtility.Builder utility = TransferUtility.builder();
            utility.context(CoreHolder.getOrCreate().getContext());
            utility.s3Client(s3);
            utility.transferUtilityOptions(transferUtilityOptions);
            utility.defaultBucket(pcBucket);
            transferUtility = utility.build();
            TransferObserver transferObserver = transferUtility.upload(pcBucket, pcObjName,
                    mBuilder.getFile(), objectMetadata);
            transferId = transferObserver.getId();
            // UploadStateListener keeps this task so it can read the builder's current listener
            // and key on each callback.
            transferObserver.setTransferListener(new UploadStateListener(this));
            return null;
        }, executor).continueWith(t -> {
            // Any exception thrown in the setup above faults the task and is reported with code
            // -1. String.valueOf turns a null message into "null".
            if (t.isFaulted()) {
                notifyFailure(mBuilder.getKey(), -1, String.valueOf(t.getError().getMessage()),
                        mBuilder.getListener());
            }
            return null;
        });
    }

    /**
     * Returns null before setup or when the lookup throws. UploadManager treats null as not
     * transferring.
     */
    public TransferState getTransferState() {
        if (transferUtility == null) {
            return null;
        }
        try {
            TransferObserver observer = transferUtility.getTransferById(transferId);
            return observer.getState();
        } catch (Exception ignored) {
        }
        return null;
    }

    public boolean isCompleted() {
        TransferState transferState = getTransferState();
        // Comparing ordinals here gives the same result as comparing the enum constants.
        return transferState != null && transferState.ordinal() == TransferState.COMPLETED.ordinal();
    }

    public boolean resume() {
        if (transferUtility == null) {
            return false;
        }
        // Only a PAUSED transfer is resumed. UploadStateListener has already reported that pause
        // to the listener as an error.
        if (getTransferState() == null
                || getTransferState().ordinal() != TransferState.PAUSED.ordinal()) {
            return false;
        }
        try {
            transferUtility.resume(transferId);
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    public final void notifyFailure(final String key, final int errorCode,
                               final String errorMessage, final UploadListener listener) {
        // Posts a FailureCallable to bolts' UI thread executor, so onUploadError runs on the UI
        // thread whichever thread found the failure.
        bolts.Task.call(new FailureCallable(UploadTask.this, listener, key, errorCode, errorMessage),
                bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Mutable holder for the task's inputs. UploadManager fills it, and UploadTask.setListener
     * later replaces its listener.
     */
    public static class Builder {

        public UploadListener listener;
        public File file;
        public S3ObjInfoResp s3ObjInfoResp;
        public String key;
        public GetAwsTempCredentialsResponse respData;

        public UploadTask build() {
            return new UploadTask(this);
        }

        public Builder setRespData(GetAwsTempCredentialsResponse resp) {
            respData = resp;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setS3ObjInfoResp(S3ObjInfoResp s3ObjInfoResp) {
            this.s3ObjInfoResp = s3ObjInfoResp;
            return this;
        }

        /**
         * Unlike the other setters this one returns void, so it cannot be chained.
         */
        public void setFile(File file) {
            this.file = file;
        }

        public Builder setListener(UploadListener listener) {
            this.listener = listener;
            return this;
        }

        public S3ObjInfoResp getS3ObjInfoResp() {
            return s3ObjInfoResp;
        }

        public String getKey() {
            return key;
        }

        public GetAwsTempCredentialsResponse getRespData() {
            return respData;
        }

        public File getFile() {
            return file;
        }

        public UploadListener getListener() {
            return listener;
        }
    }

    /**
     * Swaps the listener for all later callbacks, because UploadStateListener reads it from the
     * builder each time. UploadManager calls this before trying resume().
     */
    public void setListener(UploadListener listener) {
        if (mBuilder != null) {
            mBuilder.setListener(listener);
        }
    }

}
