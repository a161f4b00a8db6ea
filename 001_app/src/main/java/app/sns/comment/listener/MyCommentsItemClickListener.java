/*
 * Opens a screen when an entry of the user's comments list is tapped; checks run in order and the
 * first match returns. A missing item, a vanished group, a type-14 source moment and a reply are
 * checked first. Then the fragment's comment type chooses between comment detail, the entry's
 * moment, or the referred moment. Source type 1 gives mode 4 and anything else 14.
 */
package app.sns.comment.listener;

import app.analytics2.IGGAgent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import app.chat.room.MomentUtils;
import app.moment.ui.SnsDetailLauncher;
import app.parse.util.ToastUtil;

public class MyCommentsItemClickListener implements AdapterView.OnItemClickListener {

    private final MyCommentsFragment fragment;

    public MyCommentsItemClickListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // A null item at this position ends the handler without any action.
        MomentCommentMine momentCommentMine = (MomentCommentMine) parent.getItemAtPosition(pos);
        if (momentCommentMine == null) {
            return;
        }
        // 来自于群, 这个群当前已经不存在
        if (MyCommentsFragment.getSourceType(fragment) == 0
                && MomentUtils.findUnion(momentCommentMine.getUnionId()) == null
                ) {
            // Only for source type 0: when the entry's group cannot be found, a short toast is
            // shown and nothing opens.
            ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
            return;
        }
        // Type-14 source moments open for a result ahead of the reply check, so replies on such
        // moments also land here.
        if (momentCommentMine.sourceMoment != null && momentCommentMine.sourceMoment.getType() == 14) {
            SnsDetailLauncher.openDetailForResult(fragment.getActivity(), 0, momentCommentMine.sourceMoment.getMomentId(), false,
                    10, false);
            return;
        }
        // 回复评论
        if (momentCommentMine.getReplyId() > 0) {
            // Replies log an event and open the reply screen for a result, addressed to the
            // entry's author. The source moment's author is named as the @ target when the source
            // moment is known, else null.
            IGGAgent.getInstance().onEvent("03220106");
            String atName = null;
            if (momentCommentMine.sourceMoment != null) {
                atName = momentCommentMine.sourceMoment.getUserName();
            }
            MomentCommentReplyActivity.startForResult(fragment.getActivity(), 14, momentCommentMine.getMomentId(), momentCommentMine.getReplyId(),
                    2, momentCommentMine.getUserName(), momentCommentMine.getNickName(), atName, 200);
            return;
        }
        FragmentActivity activity = fragment.getActivity();

        // Comment type 2 opens comment detail only for notify types 0 and 1. Other notify types
        // match none of the later branches, which test other comment types, so the tap does
        // nothing.
        if (MyCommentsFragment.getCommentType(fragment) == 2 && (momentCommentMine.getNotifyType() == 0 || momentCommentMine.getNotifyType() == 1)) {
            IGGAgent.getInstance().onEvent("03220106");
            if (MyCommentsFragment.getSourceType(fragment) == 1) {
                SnsDetailLauncher.openCommentDetail(activity, momentCommentMine.getMomentId(), MyCommentsFragment.getCommentType(fragment), momentCommentMine.getPcClientId(), 4);
            } else {
                SnsDetailLauncher.openCommentDetail(activity, momentCommentMine.getMomentId(), MyCommentsFragment.getCommentType(fragment), momentCommentMine.getPcClientId(), 14);
            }
        } else if (MyCommentsFragment.getCommentType(fragment) == 1
                || MyCommentsFragment.getCommentType(fragment) == 4
                || MyCommentsFragment.getCommentType(fragment) == 7) {
            // Types 1, 4 and 7 open the tapped entry's own moment.
            if (MyCommentsFragment.getSourceType(fragment) == 1) {
                SnsDetailLauncher.openDetail(activity, momentCommentMine.getMomentId(), 4);
            } else {
                SnsDetailLauncher.openDetail(activity, momentCommentMine.getMomentId(), 14);
            }
        } else if (MyCommentsFragment.getCommentType(fragment) == 6) {
            // Type 6 opens the moment the entry refers to, not the entry's own moment id.
            if (MyCommentsFragment.getSourceType(fragment) == 1) {
                SnsDetailLauncher.openDetail(activity, momentCommentMine.getReferMomentID(),
                        4);
            } else {
                SnsDetailLauncher.openDetail(activity, momentCommentMine.getReferMomentID(), 14);
            }
        } else if (MyCommentsFragment.getCommentType(fragment) == 4) {
            if (MyCommentsFragment.getSourceType(fragment) == 1) {
                SnsDetailLauncher.openDetail(activity, momentCommentMine.getReferMomentID(),
                        4);
            } else {
                SnsDetailLauncher.openDetail(activity, momentCommentMine.getReferMomentID(), 14);
            }
        }
    }
}
