/*
 * Receives SDK progress events for one part of a MultipartUploadFileTask and feeds them into that
 * task. Every event first adds its transferred bytes to the task's shared uploadedSize. By event
 * code it then reports a failure, finishes the whole upload when the byte total reaches the file
 * length, or reports progress. The task's listener is read from its builder at event time, so a
 * listener set later is the one notified.
 */
package app.presenter.upload;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;

import com.syvitia.util2.LogUtils;

public class PartProgressListener implements ProgressListener {

    public final int partNumber;
    public final MultipartUploadFileTask task;

    public PartProgressListener(MultipartUploadFileTask task, int partNumber) {
        this.task = task;
        this.partNumber = partNumber;
    }

    @Override
    public void progressChanged(ProgressEvent progressEvent) {
        task.uploadedSize += progressEvent.getBytesTransferred();
        LogUtils.debugLink("MultipartUploadFileTask progressEvent: " + progressEvent.getBytesTransferred() + " uploadedSize :" + task.uploadedSize);
        // 4096: a part failed to upload
        if (progressEvent.getEventCode() == 4096) {
            LogUtils.errorLink("MultipartUploadFileTask, TransferState.FAILED");
            if (task.mBuilder.listener != null) {
                task.mBuilder.listener.onUploadError(task.mBuilder.taskId, -1, "");
            }
        } else if (progressEvent.getEventCode() == ProgressEvent.PART_COMPLETED_EVENT_CODE) {
            LogUtils.debugLink("MultipartUploadFileTask PART_COMPLETED_EVENT_CODE " + partNumber);
            // Completion fires only when the running total equals the file length exactly; for a
            // 12 MiB file that is the part-completed event seen after all 12 MiB have been
            // counted.
            if (task.uploadedSize == task.mBuilder.file.length()) {
                task.completeUpload();
            }
        } else{
            if (task.mBuilder.listener != null) {
                // Progress is reported against the whole file length, not the size of this part.
                task.mBuilder.listener.onUploadProgress(task.mBuilder.taskId, task.uploadedSize, task.mBuilder.file.length());
            }
        }
    }

}
