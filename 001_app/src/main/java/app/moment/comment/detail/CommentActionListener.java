/*
 * Routes taps on one comment row to the adapter's listener or to a member or profile screen. Each
 * handler takes the row position from the holder and the comment list, flags and activity from
 * holder.adapter. A tap on the author picks a screen from the adapter's union id and the union
 * found for it.
 */
package app.moment.comment.detail;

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
import app.parse.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class CommentActionListener implements CommonComment1.OnCommentActionListener {
    public final CommentDetailAdapter.CommentViewHolder holder;
    public final CommentDetailAdapter adapter;

    public CommentActionListener(CommentDetailAdapter.CommentViewHolder holder, CommentDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

        @Override
        public void onContentClick(View view) {
            if (holder.adapter.itemClickListener != null) {
                holder.adapter.itemClickListener.onItemClick(view, holder.position);
            }

        }

        @Override
        public boolean onLongClick(View view) {
            if (holder.adapter.listener != null) {
                holder.adapter.listener.onContentLongClick(holder.position, view);
            }

            // Sets TAG_LONG_CLICK to true on the view. Returning true consumes the press, so
            // Android does not also deliver a click when the finger lifts.
            view.setTag(R.id.TAG_LONG_CLICK, true);
            return true;
        }

        @Override
        public void onLikeClick() {
            // The analytics event is sent only when the comment's like flag is 0 and commentType
            // is 0. The listener call below runs whatever the flag is.
            if (holder.adapter.getItems().get(holder.position).getILikeFlag() == 0L && holder.adapter.commentType == 0) {
                IGGAgent.getInstance().onEvent("06000114");
            }

            if (holder.adapter.listener != null) {
                holder.adapter.listener.onLikeClick(holder.position);
            }

        }

        @Override
        public void onUserClick() {
            UnionInfo union = MomentUtils.findUnion(holder.adapter.mUnionId);
            // A union id of "0" passes even when no union is found. For any other id with no
            // matching union, a toast is shown and nothing opens.
            if (!"0".equals(holder.adapter.mUnionId) && union == null) {
                ToastUtil.showResShort(R.string.moments_notgroupmember_txt_msg);
            } else {
                MomentComment comment = holder.adapter.getItems().get(holder.position);
                // When canDisplay accepts the union and author, a member screen opens inside the
                // union: the game-room one if isGameRoom is set, else the union one. Otherwise the
                // general profile opens.
                if (holder.canDisplay(union, comment.getUserName())) {
                    if (union.isGameRoom) {
                        GameRoomMemberDetailActivity.launchWithUserName(holder.adapter.activity, comment.getUserName(), union.getUnionId());
                    } else {
                        UnionMemberDetailActivity.start(holder.adapter.activity, comment.getUserName(), union.getUnionId());
                    }
                } else {
                    UserInfo userInfo = comment.getUserInfo(holder.adapter.accountInfo, holder.adapter.mUnionId);
                    // 1 when no small head image is known, else -1
                    int avatarFlag = -1;
                    // A null user info counts the same as an empty small-image URL.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getPcSmallHeadImgUrl())) {
                        avatarFlag = 1;
                    }

                    // The comment's user name and the flag computed above are passed on; 125 and
                    // the empty string go through unchanged.
                    ProfileRouter.openProfileForResult(holder.adapter.activity, comment.getUserName(), 125, "", avatarFlag);
                }
            }

        }
    }
