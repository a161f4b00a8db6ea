/*
 * Handles the actions on one comment row: like, content tap, long press and avatar tap. Each
 * handler gets the row's comment from the holder's current position in the adapter's item list. It
 * then calls a listener or callback that the adapter exposes through static getters. An avatar tap
 * first checks group membership, then opens either a member detail screen or a profile screen.
 */
package app.moment.hotcomment.adapter;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.CommonComment1;

import app.chat.room.MomentUtils;
import app.moment.hotcomment.adapter.MomentCommentAdapter.CommentViewHolder;
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class CommentActionListener implements CommonComment1.ActionListener {
    public final CommentViewHolder viewHolder;
    public final MomentCommentAdapter adapter;

    public CommentActionListener(CommentViewHolder viewHolder, MomentCommentAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onLikeClick() {
        // The position is read when the tap happens, so the comment matches the row even after the
        // holder has been rebound to another item.
        MomentComment comment = this.viewHolder.adapter.getItems().get(CommentViewHolder.getPosition(viewHolder));
        // The event is logged only when the comment is not yet liked (flag 0) and the adapter's
        // comment type is 0. The like is still passed to the listener below in every case.
        if (comment.getILikeFlag() == 0L && MomentCommentAdapter.getCommentType(this.viewHolder.adapter) == 0) {
            IGGAgent.getInstance().onEvent("06000114");
        }
        if (MomentCommentAdapter.getListener(this.viewHolder.adapter) != null) {
            MomentCommentAdapter.getListener(this.viewHolder.adapter).onLike(CommentViewHolder.getPosition(viewHolder));
        }
    }

    @Override
    public void onContentClick(View v) {
        if (MomentCommentAdapter.getActionCallback(this.viewHolder.adapter) != null) {
            MomentCommentAdapter.getActionCallbackAlt(this.viewHolder.adapter).onItemClick(v, CommentViewHolder.getPosition(viewHolder));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (MomentCommentAdapter.getListener(this.viewHolder.adapter) != null) {
            MomentCommentAdapter.getListener(this.viewHolder.adapter).onItemLongClick(CommentViewHolder.getPosition(viewHolder), view);
        }
        // The TAG_LONG_CLICK tag is set even when no listener is registered. Returning true
        // reports the press to CommonComment1 as handled.
        view.setTag(R.id.TAG_LONG_CLICK, true);
        return true;
    }

    @Override
    public void onAvatarClick() {
        // For any union id other than "0", a missing union stops here with a toast and no
        // navigation. With id "0" the method goes on even when findUnion returns null.
        UnionInfo union = MomentUtils.findUnion(MomentCommentAdapter.getUnionId(this.viewHolder.adapter));
        if (!"0".equals(MomentCommentAdapter.getUnionId(this.viewHolder.adapter)) && union == null) {
            ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
            return;
        }

        MomentComment comment = this.viewHolder.adapter.getItems().get(CommentViewHolder.getPosition(viewHolder));
        // Members open the group or game room member page, everyone else the profile page
        if (this.viewHolder.isUnionMember(union, comment.getUserName())) {
            if (union.isGameRoom) {
                GameRoomMemberDetailActivity.launchWithUserName(MomentCommentAdapter.getActivity(this.viewHolder.adapter), comment.getUserName(), union.getUnionId().longValue());
            } else {
                UnionMemberDetailActivity.start(MomentCommentAdapter.getActivity(this.viewHolder.adapter), comment.getUserName(), union.getUnionId().longValue());
            }
        } else {
            // from stays -1 when the commenter has a small head image URL. It becomes 1 when the
            // user info is missing or that URL is empty. It is then passed to the profile screen
            // along with the fixed value 125.
            int from = -1;
            UserInfo userInfo = comment.getUserInfo(MomentCommentAdapter.getAccountInfo(this.viewHolder.adapter), MomentCommentAdapter.getUnionId(this.viewHolder.adapter));
            if (userInfo == null || TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
                from = 1;
            }
            ProfileRouter.openProfileForResult(MomentCommentAdapter.getActivity(this.viewHolder.adapter), comment.getUserName(), 125, "", from);
        }
    }
}
