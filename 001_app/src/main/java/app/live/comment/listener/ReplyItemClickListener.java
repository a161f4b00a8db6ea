/*
 * Opens the bottom input when a reply row is tapped, with a hint naming the reply presenter's
 * current reply target; long presses are left unhandled.
 */
package app.live.comment.listener;

import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.info.format.FormatUtil;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;

public class ReplyItemClickListener implements BaseListAdapter.ItemClickListener {

    public final VideoCommentMoreReplyActivity activity;

    public ReplyItemClickListener(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position argument is not used. The user name and nickname in the hint come from the
        // reply presenter, so the hint shows whatever target the presenter holds at that moment.
        VideoCommentBottomFragment bottomFragment = VideoCommentMoreReplyActivity.getBottomFragment(activity);
        bottomFragment.showCommentInputWithHint(true,
                FormatUtil.getReplyHint(activity,
                        VideoCommentMoreReplyActivity.getReplyPresenter(activity).getReplyToUserName(), VideoCommentMoreReplyActivity.getReplyPresenter(activity).getReplyToNickName()));
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
