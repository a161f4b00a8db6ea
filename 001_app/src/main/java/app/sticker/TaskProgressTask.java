/*
 * Event object posted through StickerManager; notifyListener forwards the result code, the
 * message, the response's task type and the copied item list to a MediaSendCallback.
 */
package app.sticker;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.ReportDecalsTaskProgressResp;

import app.callback.message.MediaSendCallback;
import app.task.listener.ListenerTask;

public class TaskProgressTask extends ListenerTask<MediaSendCallback> {
    private final TaskProgressListener listener;

    private final int resultCode;
    private final String message;
    /**
     * Kept so that notifyListener can read its iTaskType.
     */
    private final ReportDecalsTaskProgressResp response;
    /**
     * The array copy made by TaskProgressListener, not the response's own array.
     */
    private final SKBuiltinString_t[] resultItems;

    public TaskProgressTask(TaskProgressListener listener, int resultCode, String message, ReportDecalsTaskProgressResp response, SKBuiltinString_t[] aboutInfoList) {
        this.listener = listener;
        this.resultCode = resultCode;
        this.message = message;
        this.response = response;
        this.resultItems = aboutInfoList;
    }

    @Override
    public void notifyListener(MediaSendCallback callback) throws Exception {
        callback.onMediaSend(resultCode, message, response.iTaskType, resultItems);
    }
}
