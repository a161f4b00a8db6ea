/*
 * Continuation run on the UI thread after FeedbackZipTask finishes. It reads the server's JSON
 * reply and, when status is 1, sends a feedback event with the title, the content wrapped in VaLuE
 * tags and the server file name. The event then reports the upload result to the callback, so this
 * class itself reports only the failures in which no event is sent.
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

public final class FeedbackUploadHandler implements Continuation<String, Void> {

    public final FeedbackUtils.FeedbackCallback callback;
    public final String title;
    public final String content;

    public FeedbackUploadHandler(FeedbackUtils.FeedbackCallback callback, String title, String content) {
        this.callback = callback;
        this.title = title;
        this.content = content;
    }

    @Override
    public Void then(Task<String> task)
            throws Exception {
        String result = task.getResult();
        // No event is sent for a null result, a status other than 1, or a missing status or
        // servfile key. In those cases the callback hears of the failure.
        boolean submitted = false;
        if (null != result) {
            JSONObject responseObject;
            try {
                responseObject = new JSONObject(result);
                int iServerCode = responseObject.getInt("status");
                // Both keys are read before status is checked, so a reply such as {"status":0}
                // with no servfile throws here and ends on the same failure path as a status of 0.
                String getServFile = responseObject.getString("servfile");
                if (iServerCode == 1) {
                    LogUtils.debugLink("feedback uplaodsucess file : " + getServFile);
                    FeedbackEvent feedbackEvent = new FeedbackTempEvent(this);
                    feedbackEvent.about = title;
                    // Example: the content "app crashes" is sent as "<VaLuE>app crashes</VaLuE>".
                    feedbackEvent.content = String.format("<VaLuE>%s</VaLuE>", content);
                    feedbackEvent.file = getServFile;
                    IGGAgent.getInstance().onEvent(feedbackEvent);
                    submitted = true;
                }
            } catch (JSONException e) {
                LogUtils.errorLink("FeedbackPresenter submitFeedback JSONException" + LogHelper.getStackTraceString(e));
            }
        }
        if (!submitted && callback != null) {
            callback.onSubmitFailed();
        }
        return null;
    }
}
