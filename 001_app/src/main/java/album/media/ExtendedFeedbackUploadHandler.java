/*
 * Continuation run on the UI thread after a database feedback archive has been uploaded. It parses
 * the server's JSON reply and, when status is 1, sends an analytics feedback event carrying the
 * title, the wrapped content, the server file name, the version and the user id. That event's own
 * upload callbacks then report success or failure; this class reports failure only when no event
 * is sent.
 */
package album.media;

import app.analytics2.IGGAgent;
import app.analytics.event.FeedbackEvent;
import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

import bolts.Continuation;
import bolts.Task;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtendedFeedbackUploadHandler implements Continuation<String, Void> {

    public final FeedbackUtils.FeedbackCallback callback;
    public final String title;
    public final String content;
    public final String version;
    public final long userId;

    public ExtendedFeedbackUploadHandler(FeedbackUtils.FeedbackCallback callback, String title, String content,
                                                      String version, long userId) {
        this.callback = callback;
        this.title = title;
        this.content = content;
        this.version = version;
        this.userId = userId;
    }

    @Override
    public Void then(Task<String> task)
            throws Exception {
        // The result is the string returned by LinkDbZipTask, which is null when the reply was
        // empty or zipping or uploading threw.
        String result = task.getResult();
        boolean submitted = false;
        if (null != result) {
            JSONObject responseObject;
            try {
                responseObject = new JSONObject(result);
                // A missing status or servfile key throws JSONException, which is logged and leads
                // to onSubmitFailed below; for example, {"status":1} on its own fails.
                int iServerCode = responseObject.getInt("status");
                String getServFile = responseObject.getString("servfile");
                if (iServerCode == 1) {
                    LogUtils.debugLink("feedback uplaodsucess file : " + getServFile);
                    FeedbackEvent feedbackEvent = new FeedbackExtendedEvent(this);
                    feedbackEvent.about = title;
                    feedbackEvent.content = String.format("<VaLuE>%s</VaLuE>", content);
                    feedbackEvent.file = getServFile;
                    // The version travels in eventType and the user id travels as text in
                    // errorTime, for example 42 becomes "42".
                    feedbackEvent.eventType = version;
                    feedbackEvent.errorTime = String.valueOf(userId);
                    IGGAgent.getInstance().onEvent(feedbackEvent);
                    submitted = true;
                }
            } catch (JSONException e) {
                LogUtils.errorLink("FeedbackPresenter submitFeedback JSONException" + LogHelper.getStackTraceString(e));
            }
        }
        // Without an event no later upload callback will come, so failure is reported here; when
        // an event was sent, the event reports the outcome instead.
        if (!submitted && callback != null) {
            callback.onSubmitFailed();
        }
        return null;
    }
}
