/*
 * Receives the server reply to a content detail request. It sends the reply either to a
 * listener-notification task or to the manager's detail handler, passing the caller's listener
 * along.
 */
package app.sns;

import com.syvitia.android.im.core.response.NewContentDetailResponse;

import app.net.api.ResponseListener;
import sns.callback.ContentDetailListener;

public class ContentDetailCallback implements ResponseListener<NewContentDetailResponse> {
    public final SnsManager manager;
    public final String contentId;
    public final ContentDetailListener detailListener;

    public ContentDetailCallback(SnsManager manager, String contentId, ContentDetailListener detailListener) {
        this.manager = manager;
        this.contentId = contentId;
        this.detailListener = detailListener;
    }

    @Override
    public void onResponse(int code, String errorMsg, int errorCode, NewContentDetailResponse response) {
        // A null body means no detail came back, so listeners are told through DetailRetryCall,
        // with the reply code and a null moment.
        if (response == null) {
            SnsManager.attachListener(this.manager, new DetailRetryCall(this, code));
            return;
        }
        SnsManager.handleDetailResponseOf(this.manager, code, errorMsg, this.contentId, response.tObject, response.iIdentityFlag, this.detailListener);
    }
}
