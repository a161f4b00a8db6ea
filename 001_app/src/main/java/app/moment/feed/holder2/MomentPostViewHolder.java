/*
 * Recycler view holder for a moment post card. The constructor looks up each sub-view once, and
 * the bind methods write a Moment's like, reward and comment counts into the shared CommonPost3_1
 * bar, then tag that bar with the moment. A like plays a Lottie animation. It then posts
 * CommentIconShowTask at 300 ms, which pulses the icon and sets pendingComment, and
 * hideCommentTask at 1300 ms, which shows the comment text. resetComment restores the icon and
 * count and removes the pending text task. Skin styling of the content text goes through
 * textHelper, which is built from contentView.
 */
package app.moment.feed.holder2;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonPost1;
import com.pelvobex.appres.view.CommonPost2_4;
import com.pelvobex.appres.view.CommonPost3_1;
import com.pelvobex.appres.view.CommonPost3_2;

import app.chat.room.FormatUtil;
import app.imageshow.glide.ViewTags;
import app.skin.SkinUtils;
import app.sns.moment.anim.ViewAnimUtils;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinItem;

public class MomentPostViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rootLayout;
    public LinearLayout footerLayout;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView extraView;

    public View momentContentLayout;
    public LinearLayout contentLayout;
    public TextView titleView;
    public ClickPreventableTextView contentView;

    public CommonPost2_4 readsRewardsMoreView;

    public View followDividerView;
    public LinearLayout headFollowLayout;
    public TextView headFollowView;
    public TextView moreFollowView;

    public RelativeLayout innerLayout;

    // translate
    public View translateLayout;
    public TextView translateTitleView;
    public TextView translateContentView;
    public GlideImageView translateAnimView;
    public AnimationDrawable translateAnimation;

    public FlowLikeView likeBurstView;
    public LottieAnimationView likeAnimView;
    public View whiteView;

    public CommonPost3_2 postSendingView;
    public TextView postSendingTextView;
    public ViewStub failViewStub;

    /**
     * Skin handle for contentView, fixed in the constructor. It may be null, and then
     * applyTextAction applies each binder once directly instead of registering it.
     */
    public final SkinItem textHelper;

    public CommonPost1 postView1;
    public CommonPost3_1 commentPostView;

    /**
     * Set true by CommentIconShowTask during a like sequence and cleared by resetComment when the
     * comment bar exists.
     */
    public boolean pendingComment = false;
    /**
     * Holds one CommentTextShowTask, which makes the comment text visible. It is a single stored
     * instance so that resetComment can remove the same object from likeAnimView's queue.
     */
    public Runnable hideCommentTask = new CommentTextShowTask(this);

    public MomentPostViewHolder(View itemView) {
        super(itemView);

        momentContentLayout = itemView.findViewById(R.id.liner_moment_content);

        contentLayout = (LinearLayout) itemView.findViewById(R.id.content_ll);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (ClickPreventableTextView) itemView.findViewById(R.id.tv_content);
        readsRewardsMoreView = (CommonPost2_4) itemView.findViewById(R.id.tv_reads_rewards_more);

        followDividerView = itemView.findViewById(R.id.iv_follow_diver);
        headFollowLayout = (LinearLayout) itemView.findViewById(R.id.ll_head_follow);
        headFollowView = (TextView) itemView.findViewById(R.id.tv_head_follow);
        // The follow views are null-checked, so layouts without them still bind. Only the views
        // that are found are set bold.
        if (headFollowView != null) {
            headFollowView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        moreFollowView = (TextView) itemView.findViewById(R.id.tv_more_follow);
        if (moreFollowView != null) {
            moreFollowView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        innerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);

        translateLayout = itemView.findViewById(R.id.ll_translate);
        translateTitleView = (TextView) itemView.findViewById(R.id.tv_content_title_translate);
        translateContentView = (TextView) itemView.findViewById(R.id.tv_content_translate);
        translateAnimView = (GlideImageView) itemView.findViewById(R.id.iv_translate_anim);
        // The translate image view must exist and hold an AnimationDrawable in every layout used
        // here, or this line throws. The animation is captured once and is not re-read if the
        // image changes.
        translateAnimation = (AnimationDrawable) translateAnimView.getDrawable();

        likeBurstView = (FlowLikeView) itemView.findViewById(R.id.divergeView);
        likeAnimView = (LottieAnimationView) itemView.findViewById(R.id.like_anim);
        if (likeAnimView != null) {
            // The listener is attached only when the layout has the Lottie like view. It receives
            // this holder.
            likeAnimView.addAnimatorListener(new LikeAnimListener(this));
        }
        whiteView = itemView.findViewById(R.id.v_white);

        postSendingView = (CommonPost3_2) itemView.findViewById(R.id.layout_post_sending_item);
        if (postSendingView != null) {
            // postSendingTextView stays null when the sending view is absent.
            postSendingTextView = postSendingView.getTv();
        }
        failViewStub = (ViewStub) itemView.findViewById(R.id.vs_fail);
        // 初始化文本皮肤
        textHelper = SkinUtils.getViewSkin(contentView);

        postView1 = (CommonPost1) itemView.findViewById(R.id.cp_post1);
        // commentPostView may be null, and only resetComment and the two tasks check for that.
        commentPostView = (CommonPost3_1) itemView.findViewById(R.id.cp_post3_1);
    }

    /**
     * 置评论待展示标记
     */
    public static boolean setPendingComment(MomentPostViewHolder holder, boolean pending) {
        // Returns the assigned value, so the result always equals pending.
        return holder.pendingComment = pending;
    }

    /**
     * 恢复评论按钮并更新评论数
     */
    public void resetComment(int count) {
        // With no comment bar, the whole block is skipped, including clearing pendingComment.
        if (commentPostView != null) {
            if (commentPostView.getIvComment() != null) {
                // Puts the icon back before cancelling its animation, which undoes the pulse
                // started by CommentIconShowTask.
                commentPostView.resetCommentIcon();
                ViewAnimUtils.cancelAnimation(commentPostView.getIvComment());
            }
            if (commentPostView.getTvComment() != null) {
                commentPostView.setTvComment(count);
            }
            pendingComment = false;
        }
        if (likeAnimView != null) {
            // Removes a hideCommentTask that has not yet run, so the comment text is not shown
            // after a reset. It is removed from likeAnimView because playLikeAnimation posted it
            // there.
            likeAnimView.removeCallbacks(hideCommentTask);
        }
    }

    public void setLikeState(int count, boolean isDo) {
        // Both this method and setRewardsState need a non-null commentPostView.
        commentPostView.setLikeCount(count, isDo);
    }

    public void setRewardsState(int count, boolean isDo) {
        commentPostView.setRewardsCount(count, isDo);
    }

    public void setCommentCount(int count) {
        // Goes through resetComment, so a count update also ends any pending like sequence.
        resetComment(count);
    }

    public void bindRewards(Moment moment) {

        // Rewards count as done only when there is at least one award and the award flag is 1. For
        // example, count 0 with flag 1 passes false.
        int count = moment.getIAwardCount();
        setRewardsState(count, count > 0 && moment.getIAwardFlag() == 1);
        // Stores the moment as the bar's default tag, the same tag that MomentClickListener reads
        // back through ViewTags.
        ViewTags.setDefaultTag(commentPostView, moment);
    }

    public void bindLike(Moment moment) {
        // The same rule applies as for rewards: a like is shown as done only when the count is
        // above 0 and the like flag is 1.
        int count = moment.getLikeCount();
        setLikeState(count, count > 0 && moment.getLikeFlag() == 1);
        ViewTags.setDefaultTag(commentPostView, moment);
    }

    public void setCountText(TextView countView, int count) {
        // A positive count shows text formatted by FormatUtil. Zero or a negative count clears the
        // text and sets INVISIBLE, which keeps the view's layout space.
        if (count > 0) {
            countView.setText(FormatUtil.formatIntCount(count));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setText(null);
            countView.setVisibility(View.INVISIBLE);
        }
    }

    public void playLikeAnimation() {
        // Needs likeAnimView to exist, because the constructor's null check does not guard this
        // method.
        likeAnimView.setVisibility(View.VISIBLE);
        likeAnimView.playAnimation();

        // Both delays count from this call on likeAnimView's queue. At 300 ms the icon pulses and
        // pendingComment is set, and at 1300 ms the comment text is shown.
        likeAnimView.postDelayed(new CommentIconShowTask(this), 300);

        likeAnimView.postDelayed(hideCommentTask, 1300);
    }

    public boolean isPendingComment() {
        return pendingComment;
    }

    /**
     * 注册响应皮肤设置的绑定
     */
    public void applyTextAction(BubbleStyleBinder binder) {
        // With a skin handle, the binder is added to it. Without one, it is applied once to
        // contentView with null extra arguments.
        if (textHelper != null) {
            textHelper.addBinder(binder);
        } else {
            binder.apply(contentView, null, null);
        }
    }
}
