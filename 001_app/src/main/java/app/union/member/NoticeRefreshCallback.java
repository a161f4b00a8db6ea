/*
 * When the user confirms sending in the notice read dialog, turns on loading and asks the
 * presenter to notify the union's unread members, with the union id converted to long.
 */
package app.union.member;

import app.chat.room.ConvertUtil;
import com.syvitia.android.fenbevo.ui.union.UnionNoticeActivity;

public class NoticeRefreshCallback implements NoticeReadDialog.NoticeReadCallback {
    public final UnionNoticeActivity activity;

    public NoticeRefreshCallback(UnionNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendConfirmed() {
        activity.showLoading(true);
        activity.getPresenter().notifyUnreadMembers(ConvertUtil.toLong(UnionNoticeActivity.getUnionId(activity)));
    }
}
