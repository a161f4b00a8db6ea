/*
 * Handles taps on reply rows. The tapped position is stored on the activity so the input handler
 * can use it later. For a tapped reply whose author has a translation, the reply menu opens. For
 * any other reply, the reply bar opens with a hint.
 */
package app.sns.comment.listener;

import android.view.View;

import app.info.format.FormatUtil;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

public final class CommentItemClickListener implements BaseListAdapter.ItemClickListener {
    private final MomentCommentReplyActivity activity;

    public CommentItemClickListener(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View childView, int position) {
        // Stored before the range check, so even an out-of-range position becomes the selection;
        // readers check the range themselves.
        MomentCommentReplyActivity.setSelectedPosition(activity, position);

        if (0 <= position && position < MomentCommentReplyActivity.getAdapter(activity).getItems().size()) {
            SnsReplyCommentInfo snsReplyCommentInfo = MomentCommentReplyActivity.getAdapter(activity).getItems().get(position);
            // Translation availability is checked by the reply author's user name.
            boolean hasTrans = activity.getPresenter().hasTranslation(snsReplyCommentInfo.pcUserName);
            if (hasTrans) {
                // The reply's iReplyCommentId is passed twice, as both id arguments, together with
                // the comment type 4.
                MomentCommentReplyActivity.showReplyMenuFor(activity, snsReplyCommentInfo.iReplyCommentId, snsReplyCommentInfo.pcContent,
                        hasTrans, snsReplyCommentInfo.iReplyCommentId, snsReplyCommentInfo.pcClientId, 4);
            } else {
                // The hint uses the adapter's user and nick name, not the fields of the tapped
                // reply.
                MomentCommentReplyActivity.getBottomFragment(activity).showReplyBar(true,
                        FormatUtil.getReplyHint(activity, MomentCommentReplyActivity.getAdapter(activity).getUserName(), MomentCommentReplyActivity.getAdapter(activity).getNickName()));
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long clicks are never handled here and always return false.
        return false;
    }

}
