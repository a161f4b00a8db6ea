/*
 * Reports the result of sending an unread-notice reminder to the presenter's view. errCode 0 means
 * success, and any other code goes to onUnreadNotifyFailed.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.SendNoticeUnReadNotifyResponse;

import app.ref.RefTracker;
import app.listener.CacheHolder;

public class NoticeUnreadNotifyCallback extends CacheHolder<SendNoticeUnReadNotifyResponse> {

    public final SnsPresenter owner;

    public NoticeUnreadNotifyCallback(final SnsPresenter owner, final RefTracker tracker) {
        super(tracker);
        this.owner = owner;
    }

    @Override
    public void onEvent2(int errCode, final SendNoticeUnReadNotifyResponse resp) {
        // Only errCode decides the outcome. The response body is never read, so a null resp with
        // code 0 still counts as sent.
        if (errCode == 0) {
            if (SnsPresenter.getView(owner) != null) {
                SnsPresenter.getView(owner).onUnreadNotifySent();
            }
        } else {
            if (SnsPresenter.getView(owner) != null) {
                SnsPresenter.getView(owner).onUnreadNotifyFailed(errCode);
            }
        }
    }
}
