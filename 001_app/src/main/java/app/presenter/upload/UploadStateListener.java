/*
 * Relays TransferUtility callbacks for one UploadTask to that task's current listener. The
 * listener is read from the task's builder on every callback, so one swapped in by
 * UploadTask.setListener receives later events. Progress is forwarded as bytes sent and bytes
 * total, completion builds the result URL, and failure or pause is reported as an error.
 */
package app.presenter.upload;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import com.syvitia.util2.LogUtils;

public class UploadStateListener implements TransferListener {
    private final UploadTask uploadTask;

    public UploadStateListener(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        LogUtils.debugLink("result, onStateChanged = " + id + ", bytesCurrent = " + bytesCurrent + ", bytesTotal = " + bytesTotal);
        if (UploadTask.getBuilder(uploadTask).getListener() != null) {
            UploadTask.getBuilder(uploadTask).getListener().onUploadProgress(UploadTask.getBuilder(uploadTask).getKey(),
                    bytesCurrent, bytesTotal);
        }
    }

    @Override
    public void onError(int id, Exception e) {
        // The error is only logged here, and the listener is not called.
        LogUtils.errorLink("result, onStateChanged = " + id + ", ex = " + e.getMessage());
    }

    @Override
    public void onStateChanged(int id, TransferState transferState) {
        LogUtils.debugLink("result, onStateChanged = " + id + transferState.name());
        if (TransferState.COMPLETED == transferState) {
            // The result joins the reply's pcUrlPrefix with the entry's object name. For example,
            // prefix "P/" and name "x.mp4" give "P/x.mp4".
            String result = UploadTask.getBuilder(uploadTask).getRespData().pcUrlPrefix + UploadTask.getBuilder(uploadTask).getS3ObjInfoResp().pcObjName;
            LogUtils.debugLink("result = " + result);
            if (UploadTask.getBuilder(uploadTask).getListener() != null) {
                UploadTask.getBuilder(uploadTask).getListener().onUploadComplete(UploadTask.getBuilder(uploadTask).getKey(), result);
            }
        } else if (TransferState.FAILED == transferState || TransferState.PAUSED == transferState) {
            // PAUSED is reported just like FAILED, with code -1 and an empty message.
            // UploadManager.upload() can later resume such a paused transfer.
            LogUtils.errorLink("result, TransferState.FAILED");
            if (UploadTask.getBuilder(uploadTask).getListener() != null) {
                UploadTask.getBuilder(uploadTask).getListener().onUploadError(UploadTask.getBuilder(uploadTask).getKey(), -1, "");
            }
        }
    }

}
