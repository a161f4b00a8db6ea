/*
 * Handles a tap on the top comment's like button. It may play a like animation, disables the
 * button, and schedules LikeAnimRunnable to undo both after 500 ms. It then asks the activity to
 * toggle the like. The button stays disabled until that runnable runs, so no second toggle can be
 * started in between.
 */
package app.live.comment.listener;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import app.login.tips.LoginTipsManager;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

public class LikeClickListener implements View.OnClickListener {

    public final ReplyCommentListener owner;
    public final TextView likeButton;

    public LikeClickListener(ReplyCommentListener owner, TextView likeButton) {
        this.owner = owner;
        this.likeButton = likeButton;
    }

    @Override
    public void onClick(View view) {
        GlideImageView likeImage = (GlideImageView) VideoCommentMoreReplyActivity.getHeaderLayout(owner.activity).findViewById(R.id.like_anim_img);
        // The animation plays only when the comment is not yet liked (flag 0) and guest login is
        // not enabled, so unliking shows no animation.
        if (VideoCommentMoreReplyActivity.getComment(owner.activity).iUserLikeFlag == 0) {
            if (!LoginTipsManager.isGuestLoginEnabled()) {
                likeImage.setVisibility(View.VISIBLE);
                likeImage.setImageResource(R.drawable.comment_like_anim);
                // The drawable was just set from an animation resource, so it is cast to
                // AnimationDrawable, and setVisible with restart true starts it from its first
                // frame.
                AnimationDrawable animation = (AnimationDrawable) likeImage.getDrawable();
                animation.setVisible(true, true);
                animation.start();
            }
        }
        likeButton.setEnabled(false);
        VideoCommentMoreReplyActivity.getHandler(owner.activity).postDelayed(new LikeAnimRunnable(this, likeImage), 500);
        VideoCommentMoreReplyActivity.triggerToggleLike(owner.activity);
    }
}
