/*
 * Handles a content detail reply when no caller listener is involved. A null body queues a
 * ContentDetailRetryCall that carries the reply code. When a body is present, its object and
 * identity flag go to the manager's object detail handler for the stored content id.
 */
package app.sns;

import com.syvitia.android.im.core.response.NewContentDetailResponse;

import app.net.api.ResponseListener;

public class ContentDetailRetryCallback implements ResponseListener<NewContentDetailResponse> {
    public final SnsManager manager;
    public final String contentId;

    public ContentDetailRetryCallback(SnsManager manager, String contentId) {
        this.manager = manager;
        this.contentId = contentId;
    }

    @Override
    public void onResponse(int code, String errorMsg, int errorCode, NewContentDetailResponse response) {
        if (response == null) {
            SnsManager.attachListener(this.manager, new ContentDetailRetryCall(this, code));
            return;
        }
        SnsManager.handleSnsObjectDetailOf(this.manager, code, errorMsg, this.contentId, response.tObject, response.iIdentityFlag);
    }
}
