/*
 * Handles each message reported by the batch image upload, ignoring null messages. The rest are
 * checked against the task's sender on the UI thread, then re-dispatched or reported as a status
 * change.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.send.upload.UploadCallback;
import bolts.Task;

/**
 * Upload callback for SendImageBatchTask; applies the same chat, status and forward checks as
 * SendFileMessageTask.onResult, on Task.UI_THREAD_EXECUTOR.
 */
public class MessageSendCallback implements UploadCallback {

    public final SendImageBatchTask task;

    public MessageSendCallback(SendImageBatchTask task) {
        this.task = task;
    }

    @Override
    public void onUploaded(ChatMsg msg) {
        if (msg == null) {
            return;
        }
        String chatId = task.chatId;
        // The chat id is read from the task beforehand, so the check compares the task's chat with
        // the sender's current chat. The listener and dispatch work run on the UI thread executor.
        Task.call(() -> {
            if (task.sender.listener == null || !chatId.equals(task.sender.chatId)) {
                return null;
            }

            // Messages with status 11 are dropped without any listener call.
            if (msg.getStatus() == 11) {
                return null;
            }

            // isNotifying was copied from sender.asForward when the task started, so this branch
            // follows that starting value, not the current one.
            if (task.isNotifying) {
                task.sender.asForward = true;
                ChatSender.dispatchTo(task.sender, msg, true);
            } else {
                task.sender.listener.onMsgStatusChanged(msg.getClientMsgID(), false);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
