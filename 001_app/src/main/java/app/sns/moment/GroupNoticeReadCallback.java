/*
 * Receives a group notice read-flag response. When asked to split, it sorts the members into read
 * and unread lists for the presenter's view. Failures go to the view's error handler.
 */
package app.sns.moment;

import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.im.core.response.GetGroupNoticeReadFlagResponse;

import java.util.ArrayList;
import java.util.List;

import app.ref.RefTracker;
import app.listener.CacheHolder;

public class GroupNoticeReadCallback extends CacheHolder<GetGroupNoticeReadFlagResponse> {

    public final SnsPresenter owner;
    /**
     * When false, a successful response reaches no view at all; only the error branch reports
     * anything.
     */
    public final boolean splitByRead;

    public GroupNoticeReadCallback(final SnsPresenter owner, final RefTracker tracker, boolean splitByRead) {
        super(tracker);
        this.owner = owner;
        this.splitByRead = splitByRead;
    }

    @Override
    public void onEvent2(int errCode, final GetGroupNoticeReadFlagResponse resp) {
        // A null response or a null member list counts as failure even when errCode is 0, so
        // onNoticeReadError can receive 0.
        if (errCode == 0 && resp != null && resp.ptMemberList != null) {
            if (splitByRead) {
                // split members into read and unread
                List<NoticeReadItem> mNoSendList = new ArrayList<>();
                List<NoticeReadItem> mYesSendList = new ArrayList<>();
                for (NoticeReadItem item : resp.ptMemberList) {
                    // Only iReadFlag 1 counts as read. Any other value, such as 0 or 2, goes to
                    // the unread list.
                    if (item.iReadFlag == 1) {
                        mYesSendList.add(item);
                    } else {
                        mNoSendList.add(item);
                    }
                }
                if (SnsPresenter.getView(owner) != null) {
                    SnsPresenter.getView(owner).onNoticesRead(mYesSendList, mNoSendList);
                }
            }
        } else {
            if (SnsPresenter.getView(owner) != null) {
                SnsPresenter.getView(owner).onNoticeReadError(errCode);
            }
        }
    }
}
