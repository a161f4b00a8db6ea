/*
 * Routes the taps on one comment row (content, long press, author avatar or name, like button) to
 * the adapter that owns the holder, always going through holder.owner. Each callback finds its
 * comment from the index getPosition(holder) returns at tap time, so it follows the row even after
 * earlier rows are inserted or removed. Opening a user is split three ways: a toast when the union
 * cannot be found, a member detail screen for union members, and the profile screen for everyone
 * else.
 */
package app.moment.comment.detail;

import app.analytics2.IGGAgent;
import static app.moment.comment.detail.MomentCommentAdapter.CommentViewHolder.getPosition;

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
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class CommentActionCallback implements CommonComment1.OnCommentActionListener {
    public final MomentCommentAdapter.CommentViewHolder holder;
    public final MomentCommentAdapter owner;

    public CommentActionCallback(MomentCommentAdapter.CommentViewHolder holder, MomentCommentAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onContentClick(View v) {
        // The listener is optional; with none set, a content tap does nothing.
        if (holder.owner.itemClickListener != null) {
            holder.owner.itemClickListener.onItemClick(v,
                    getPosition(holder));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press is consumed only if the adapter listener says so; with no listener it
        // returns false and the view's default handling goes on.
        if (holder.owner.getListener() != null) {
            return holder.owner.getListener().onViewLongClick(v, getPosition(holder));
        }
        return false;
    }

    @Override
    public void onUserClick() {
        UnionInfo findUnion = MomentUtils.findUnion(holder.owner.getUnionId3());
        // Any union id other than "0" must resolve to a local union; otherwise a toast is shown
        // and nothing opens.
        if (!"0".equals(holder.owner.getUnionId3()) && findUnion == null) {
            ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
            return;
        }
        MomentComment momentComment =
                holder.owner.getItems().get(getPosition(holder));
        // Members open the game-room or the union member screen, depending on the union's
        // isGameRoom flag.
        if (MomentUtils.isUnionMember(findUnion, momentComment.getUserName())) {
            if (findUnion.isGameRoom) {
                GameRoomMemberDetailActivity.launchWithUserName(holder.owner.getActivity(),
                        momentComment.getUserName(), findUnion.getUnionId());
            } else {
                UnionMemberDetailActivity.start(holder.owner.getActivity(),
                        momentComment.getUserName(), findUnion.getUnionId());
            }
        } else {
            UserInfo userInfo = momentComment.getUserInfo(holder.owner.getCurrentAccount(), holder.owner.getUnionId3());
            // opType is 1 when there is no user info or it has no small head image URL, and -1
            // otherwise. It is passed to the profile router with request code 125 and an empty
            // string.
            int opType = (userInfo == null || TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl()))
                    ? 1 : -1;
            ProfileRouter.openProfileForResult(holder.owner.getActivity(), momentComment.getUserName(),
                    125, "", opType);
        }
    }

    @Override
    public void onLikeClick() {
        // The analytics event is logged only when the like flag is 0 and the moment source is 0.
        // The flag is read before the listener is notified, so it is the value before any change
        // the listener makes.
        if (holder.owner.getItems().get(getPosition(holder)).getILikeFlag().longValue() == 0 && holder.owner.getMomentSource() == 0) {
            IGGAgent.getInstance().onEvent("06000114");
        }
        if (holder.owner.getListener() != null) {
            holder.owner.getListener().onLikeClick(getPosition(holder));
        }
    }
}
