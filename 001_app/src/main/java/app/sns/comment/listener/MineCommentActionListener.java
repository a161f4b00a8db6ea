/*
 * Handles taps on the group name and on the original moment inside an entry of the user's own
 * comments list. Each tap opens the matching timeline, gallery or detail screen from the
 * fragment's activity.
 */
package app.sns.comment.listener;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import app.moment.comment.detail.MomentCommentAdapter2;
import app.moment.ui.SnsDetailLauncher;

public class MineCommentActionListener implements MomentCommentAdapter2.OnMomentCommentActionListener{

    private final MyCommentsFragment fragment;

    public MineCommentActionListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupNameClick(MomentCommentMine momentPraiser) {
        // With no source moment or an empty group name there is nothing to open, so the tap is
        // ignored.
        if (momentPraiser.sourceMoment == null || TextUtils.isEmpty(momentPraiser.sourceMoment.unionName)) {
            return;
        }
        MyCommentsFragment.setGroupOpened(fragment, true); // 这里是点击我的评论中的群聊名称
        TimeLineActivity.start(fragment.getActivity(),
                -1, momentPraiser.sourceMoment.getUnionId());
    }

    @Override
    public void onOriginalMomentClick(MomentCommentMine momentPraiser) {
        if (momentPraiser == null) {
            return;
        }
        // 回复评论
        if (momentPraiser.getReplyId() > 0) {
            // Entries with a positive reply id open the comment view for that reply before any
            // other check, so gallery moments reached this way never open the gallery.
            SnsDetailLauncher.openCommentFromFragment(fragment,
                    momentPraiser.getMomentId(), 2, momentPraiser.getReplyId(),
                    14, 103);
            return;
        }

        // Source moments of type 14 open in the gallery instead of the detail screen.
        if (momentPraiser.sourceMoment != null && momentPraiser.sourceMoment.getType() == 14) {
            MomentGalleryActivity.launch(fragment.getActivity(), -1,
                    momentPraiser.sourceMoment.getMomentId(), 0, 14,
                    false, false);
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        // Source type 1 picks detail mode 4; any other value picks mode 14.
        if (MyCommentsFragment.getSourceType(fragment) == 1) {
            SnsDetailLauncher.openDetail(activity, momentPraiser.getMomentId(), 4);
        } else {
            SnsDetailLauncher.openDetail(activity, momentPraiser.getMomentId(), 14);
        }
    }
}
