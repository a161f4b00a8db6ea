/*
 * Listener task that reports a failed comment action to an SnsListener, passing the result code
 * and the error message text taken from the server's comment response.
 */
package app.sns;

import app.task.listener.ListenerTask;
import app.listener.sns.SnsListener;

import com.syvitia.android.im.core.response.SnsCommentResponse;

class CommentFailureNotifier extends ListenerTask<SnsListener> {
    private final SnsCommentCallback callback;
    private final int resultCode;
    private final SnsCommentResponse response;

    public CommentFailureNotifier(SnsCommentCallback callback, int resultCode, SnsCommentResponse response) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.response = response;
    }

    @Override
    public void notifyListener(SnsListener listener) throws Exception {
        // Expects the response, its base response and its error message buffer to be non-null.
        listener.onSnsAction(resultCode, response.tBaseResponse.tErrMsg.pcBuff);
    }
}
