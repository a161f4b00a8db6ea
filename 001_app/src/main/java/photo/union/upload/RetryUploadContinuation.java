/*
 * Runs when the delay set by scheduleRetry ends and submits the task again.
 */
package photo.union.upload;

import bolts.Continuation;
import bolts.Task;

public class RetryUploadContinuation implements Continuation<Void, Object> {
    public final UnionPhotoUploadController controller;
    public final UnionPhotoUploadController.UploadTask task;

    public RetryUploadContinuation(UnionPhotoUploadController controller, UnionPhotoUploadController.UploadTask task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public Object then(Task<Void> previous) throws Exception {
        // copy is false, so the same local file and key are reused and uploadPhoto raises iTime
        // instead of creating a new task.
        this.controller.uploadPhoto(this.task.iType, this.task.chatRoomId, this.task.localPath, this.task.ownerName, false);
        return null;
    }
}
