/*
 * Recycler view holder for a moment card with its own like, comment, rewards and share buttons.
 * The constructor looks up each sub-view once, and the setters write counts straight into the
 * count text views, with like and rewards also carrying a selected state. playLikeAnimation loads
 * a frame animation into likeAnimView and starts it. It then posts a LikeAnimHideTask on the
 * caller's Handler, which stops the animation and hides the view 700 ms later.
 */
package app.moment.feed.holder2;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.ClickPreventableTextView;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonPost2_4;
import com.pelvobex.appres.view.CommonPost3_2;

import app.chat.room.FormatUtil;

public class MomentViewHolder2 extends RecyclerView.ViewHolder {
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
    /**
     * Captured once from the translate icon's drawable in the constructor.
     */
    public AnimationDrawable translateAnimation;

    // buttons
    public View buttonsLayout;
    public View likeLayout;
    public GlideImageView likeIconView;
    public TextView likeCountView;
    public View commentLayout;
    public GlideImageView commentIconView;
    public TextView commentCountView;
    public View rewardsLayout;
    public GlideImageView rewardsIconView;
    public TextView rewardsCountView;
    public View shareView;

    public FlowLikeView likeBurstView;
    /**
     * Holds the like frame animation while it plays, and LikeAnimHideTask sets it GONE afterwards.
     */
    public GlideImageView likeAnimView;
    public View whiteView;

    public CommonPost3_2 postSendingView;
    public TextView postSendingTextView;
    public ViewStub failViewStub;

    public MomentViewHolder2(View itemView) {
        super(itemView);

        momentContentLayout = itemView.findViewById(R.id.liner_moment_content);

        contentLayout = (LinearLayout) itemView.findViewById(R.id.content_ll);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        // titleView must exist in every layout using this holder, because it is dereferenced
        // without a null check. Its paint is made fake-bold.
        titleView.getPaint().setFakeBoldText(true);
        contentView = (ClickPreventableTextView) itemView.findViewById(R.id.tv_content);
        readsRewardsMoreView = (CommonPost2_4) itemView.findViewById(R.id.tv_reads_rewards_more);

        followDividerView = itemView.findViewById(R.id.iv_follow_diver);
        headFollowLayout = (LinearLayout) itemView.findViewById(R.id.ll_head_follow);
        headFollowView = (TextView) itemView.findViewById(R.id.tv_head_follow);
        // Only the follow views found in the layout are set bold. Missing ones stay null.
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
        // The translate image view must hold an AnimationDrawable, or this cast throws.
        translateAnimation = (AnimationDrawable) translateAnimView.getDrawable();

        // The button views are not null-checked here, and the count setters below need their count
        // views to exist.
        buttonsLayout = itemView.findViewById(R.id.moment_buttons);
        likeLayout = itemView.findViewById(R.id.ll_like);
        likeIconView = (GlideImageView) itemView.findViewById(R.id.iv_like);
        likeCountView = (TextView) itemView.findViewById(R.id.tv_like);
        commentLayout = itemView.findViewById(R.id.ll_comment);
        commentIconView = (GlideImageView) itemView.findViewById(R.id.iv_comment);
        commentCountView = (TextView) itemView.findViewById(R.id.tv_comment_count);
        rewardsLayout = itemView.findViewById(R.id.ll_rewards);
        rewardsIconView = (GlideImageView) itemView.findViewById(R.id.iv_rewards);
        rewardsCountView = (TextView) itemView.findViewById(R.id.tv_rewards);
        shareView = itemView.findViewById(R.id.iv_share);

        likeBurstView = (FlowLikeView) itemView.findViewById(R.id.divergeView);
        likeAnimView = (GlideImageView) itemView.findViewById(R.id.like_anim);
        whiteView = itemView.findViewById(R.id.v_white);

        postSendingView = (CommonPost3_2) itemView.findViewById(R.id.layout_post_sending_item);
        if (postSendingView != null) {
            // postSendingTextView stays null when the layout has no sending view.
            postSendingTextView = postSendingView.getTv();
        }
        failViewStub = (ViewStub) itemView.findViewById(R.id.vs_fail);
    }

    public void setLikeState(int count, boolean isDo) {
        // isDo becomes the selected state whatever the count is. For example, count 0 with isDo
        // true leaves an invisible but selected view.
        setCountText(likeCountView, count);
        likeCountView.setSelected(isDo);
    }

    public void setRewardsState(int count, boolean isDo) {
        setCountText(rewardsCountView, count);
        rewardsCountView.setSelected(isDo);
    }

    public void setCommentCount(int count) {
        // The comment count has no selected state, only the count text.
        setCountText(commentCountView, count);
    }

    public void playLikeAnimation(Handler handler) {
        likeAnimView.setVisibility(View.VISIBLE);
        // The frame animation is set from the resource on every play and then read back from the
        // view for control.
        likeAnimView.setImageResource(R.drawable.comment_like_anim);
        AnimationDrawable likeAnim = (AnimationDrawable) likeAnimView.getDrawable();
        // Passing restart as true makes the frames start from the first one on each play.
        likeAnim.setVisible(true, true);
        likeAnim.start();

        // The hide step uses the caller's Handler. After 700 ms it stops this exact drawable and
        // sets likeAnimView GONE.
        handler.postDelayed(new LikeAnimHideTask(this, likeAnim), 700);
    }

    public void setCountText(TextView countView, int count) {
        // A positive count shows text formatted by FormatUtil. Zero or a negative count clears the
        // text and sets INVISIBLE, so the view keeps its space in the row.
        if (count > 0) {
            countView.setText(FormatUtil.formatIntCount(count));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setText(null);
            countView.setVisibility(View.INVISIBLE);
        }
    }
}
