/*
 * Handles a tap on the header like count. It plays a like animation when the comment is not yet
 * liked, disables the button, schedules LikeAnimationEndTask to undo both after 500 ms, and then
 * asks the activity to toggle the like.
 */
package app.news.listener;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.login.tips.LoginTipsManager;

public class LikeClickListener implements View.OnClickListener {
    public final CommentViewCallback viewCallback;

    public final TextView likeView;

    public LikeClickListener(CommentViewCallback viewCallback, TextView likeView) {
        this.viewCallback = viewCallback;
        this.likeView = likeView;
    }

    @Override
    public void onClick(View v) {
        final GlideImageView animView = (GlideImageView) NewsCommentMoreReplyActivity.getHeaderViewOf(this.viewCallback.activity).findViewById(R.id.like_anim_img);
        // The animation plays only when the stored comment's flag is 0 and guest login is not
        // enabled, so unliking shows none.
        if (NewsCommentMoreReplyActivity.getComment(this.viewCallback.activity).iUserLikeFlag == 0 && !LoginTipsManager.isGuestLoginEnabled()) {
            animView.setVisibility(View.VISIBLE);
            animView.setImageResource(R.drawable.comment_like_anim);
            // 点赞动画
            AnimationDrawable animationDrawable = (AnimationDrawable) animView.getDrawable();
            // The cast needs R.drawable.comment_like_anim to be an animation drawable; setVisible
            // with restart true starts it from its first frame.
            animationDrawable.setVisible(true, true);
            animationDrawable.start();
        }
        // The button is disabled on every tap, animated or not, so further taps are ignored until
        // the task re-enables it 500 ms later.
        likeView.setEnabled(false);
        // 500ms 后隐藏动画并恢复点赞按钮
        NewsCommentMoreReplyActivity.getHandler(this.viewCallback.activity).postDelayed(new LikeAnimationEndTask(this, animView), 500);
        NewsCommentMoreReplyActivity.toggleLikeOf(this.viewCallback.activity);
    }

}
