/*
 * Bottom-bar handler for a post holder that runs local checks and animations before forwarding to
 * the holder's action listener. Like goes to onMomentShared, rewards to onMomentTapped, share to
 * onMomentCommented and comment to onMomentRestored. The like path shares lastClickTime with the
 * holder to throttle taps. Both like and rewards need a network connection, but only rewards shows
 * a toast when offline.
 */
package app.moment.feed.holder;

import app.analytics2.IGGAgent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonPost3_1;

import app.chat.room.MomentUtils;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

/**
 * Handles the like, rewards, comment and share buttons on a post bar.
 */
public class MomentPostBarListener implements CommonPost3_1.CommonPost3_1ActionListener {

    private final MomentPostHolder holder;

    public MomentPostBarListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLikeClick(View likeView, RecyclerView.ViewHolder vh) {
        if (holder.moment == null) {
            return;
        }
        if (MomentUtils.isMomentHidden(holder.moment)) {
            return;
        }
        // A tap within 1000 ms of the last accepted like is dropped. For example, after a like
        // accepted at 1000, a tap at 1500 is ignored and a tap at 2000 passes.
        if (System.currentTimeMillis() - holder.lastClickTime < 1000) {
            return;
        }

        if (!DeviceUtils.isNetworkConnected(holder.context)) {
            return;
        }
        // Any likeFlag other than 1 counts as not liked yet, so this tap likes the post. The
        // animation and the analytics event run only when guest login is not enabled.
        boolean like = holder.moment.getLikeFlag() != 1;
        if (like) {
            if (!LoginTipsManager.isGuestLoginEnabled()) {
                holder.playLikeAnimation();
                IGGAgent.getInstance().onEvent("07040001");
            }
        } else {
            if (holder.bottomBar != null) {
                holder.resetLikeAnimation();
            }
        }

        // The timestamp is stored only for taps that passed every check, so rejected taps do not
        // extend the throttle window.
        holder.lastClickTime = System.currentTimeMillis();
        if (holder.actionListener != null) {
            holder.actionListener.onMomentShared(holder.position, holder.moment);
        }
    }

    @Override
    public void onRewardsClick(View v, RecyclerView.ViewHolder vh) {
        if (!DeviceUtils.isNetworkConnected(holder.context)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }
        // Rewards are refused when the current user name matches the moment's user name; an empty
        // current name skips this check.
        if (!TextUtils.isEmpty(holder.currentUserName) && holder.currentUserName.equals(holder.moment.getUserName())) {
            ToastUtil.showResShort(R.string.wenet_rewards_txt_own);
            return;
        }
        holder.divergeView.playAnimation();

        if (holder.actionListener != null) {
            holder.actionListener.onMomentTapped(holder.position, holder.moment);
        }
    }

    @Override
    public void onShareClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentCommented(holder.position, holder.moment);
        }
    }

    @Override
    public void onCommentClick(View v) {
        if (holder.actionListener != null) {
            holder.actionListener.onMomentRestored(holder.position, holder.moment);
        }
    }
}
