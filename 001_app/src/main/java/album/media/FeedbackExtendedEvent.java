/*
 * Feedback event that routes the analytics upload outcome back to the extended handler's callback.
 * On success it deletes the feedback temp folder and zip, then signals success and then finished;
 * on failure it signals failure only.
 */
package album.media;

import android.content.Context;

import app.analytics.event.FeedbackEvent;
import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;

import java.io.File;

public class FeedbackExtendedEvent extends FeedbackEvent {

    public final ExtendedFeedbackUploadHandler uploadHandler;

    public FeedbackExtendedEvent(ExtendedFeedbackUploadHandler uploadHandler) {
        super();
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        // onSubmitFinished is not called on this path, so a caller sees either failed alone or
        // success followed by finished.
        if (uploadHandler.callback != null) {
            uploadHandler.callback.onSubmitFailed();
        }
    }

    @Override
    public void onUploadSuccess(Context context) {
        super.onUploadSuccess(context);
        FileUtils.delete(ChatStorageUtil.getFeedbackTempDir());
        FileUtils.deleteFile(new File(ChatStorageUtil.getAppDir(), "feedbacktemp.zip"));
        if (uploadHandler.callback != null) {
            uploadHandler.callback.onSubmitSuccess();
            uploadHandler.callback.onSubmitFinished();
        }
    }
}
