/*
 * Receives the unread-mention-count reply. When it succeeds with a non-null list, the callback
 * hands an UnreadMentionCountTask to the manager for delivery to MiscListeners; an error code, a
 * null response or a null list produces no notification.
 */
package news.information;

import com.syvitia.android.im.core.response.GetUnReadInfoMentionCountResp;

import app.net.api.ResponseListener;

public class UnreadMentionCountCallback implements ResponseListener<GetUnReadInfoMentionCountResp> {
    public final InformationManager manager;

    public UnreadMentionCountCallback(InformationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int identity, GetUnReadInfoMentionCountResp response) {
        // Any exception raised while creating or queuing the task is caught and dropped.
        try {
            if(errCode == 0 && response != null && response.ptList != null) {
                InformationManager.submitCountTask(manager, new UnreadMentionCountTask(this, response));
            }
        } catch (Exception e) {

        }
    }


}
