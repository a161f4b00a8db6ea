/*
 * Entry points for sending feedback. Each runs a zip-and-upload task on a background thread, then
 * parses its reply on the UI thread with an upload handler, and the handler or the event it sends
 * passes the outcome to the given callback.
 */
package album.media;

import android.content.Context;

import bolts.Task;

public class FeedbackUtils {

    /**
     * When includeDbFiles is true, the current account's database path is copied as well; type
     * reaches onFeedbackPreparing in its userId argument.
     */
    public static void sendFeedback(Context context, boolean includeDbFiles, long type, String title, String content, FeedbackCallback callback) {
        FeedbackZipTask task = new FeedbackZipTask(callback, content, type, context, includeDbFiles);
        Task.callInBackground(task)
                .continueWith(new FeedbackUploadHandler(callback, title, content), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * dbType chooses which account database to attach (1, 2 or 3; any other value attaches none);
     * version and userId only go into the event that is sent.
     */
    public static void sendLinkDbFeedback(Context context, int dbType, String version, long type, String title,
                                          String content, long userId, FeedbackCallback callback) {
        LinkDbZipTask task = new LinkDbZipTask(callback, content, type, context, dbType);
        Task.callInBackground(task)
                .continueWith(new ExtendedFeedbackUploadHandler(callback, title, content, version, userId), Task.UI_THREAD_EXECUTOR);
    }


    public interface FeedbackCallback {

        void onSubmitSuccess();

        void onFeedbackPreparing(String errorInfo, long userId);

        void onSubmitFinished();

        void onSubmitFailed();
    }
}
