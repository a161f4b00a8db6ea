/*
 * Handles the choice of a report reason for one reply. It shows the loading state and checks the
 * network. If the device is offline it shows a network toast and hides loading again. If the
 * network is available it sends the report through the presenter, using the clicked row's id as
 * the reason.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import app.error.ErrorMessages;
import app.chat.room.ConvertUtil;
import app.util.DeviceUtils;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

public final class ReplyReportItemClickListener implements AdapterView.OnItemClickListener {

    private final ReplyCommentActionListener2 listener;
    private final SnsReplyCommentInfo replyInfo;

    public ReplyReportItemClickListener(ReplyCommentActionListener2 listener, SnsReplyCommentInfo replyInfo) {
        this.listener = listener;
        this.replyInfo = replyInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemNodel, int position, long id) {
        // Loading is shown before the network check. This listener hides it only on the offline
        // path.
        listener.activity.showLoading(true);
        if (!DeviceUtils.isNetworkConnected(listener.activity)) {
            ErrorMessages.toastNetErrorIfStale();
            listener.activity.showLoading(false);
            return;
        }
        // The row id is a long and is turned into an int by ConvertUtil. The reply's id fills both
        // id parameters, and its content is sent along.
        listener.activity.getPresenter().sendReply(MomentCommentReplyActivity.getContentId(listener.activity),
                replyInfo.iReplyCommentId, replyInfo.iReplyCommentId, ConvertUtil.toInt(Long.valueOf(id)), replyInfo.pcContent,
                null);
    }
}
