/*
 * Handles touches on the fragment's comment input field. When the finger lifts, it checks whether
 * the touch landed on the field's trailing compound drawable and opens the comment input in one of
 * two modes. If share info carries an image URL, that URL is passed along.
 */
package app.news.listener;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;

import app.compat.RtlCompat;

public class CommentBottomTouchListener implements View.OnTouchListener {
    private final NewsCommentBottomFragment fragment;

    public CommentBottomTouchListener(NewsCommentBottomFragment newsCommentBottomFragment) {
        this.fragment = newsCommentBottomFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Takes the third compound drawable, the right-hand one in left, top, right, bottom order.
        // If no such drawable is set, the touch is ignored.
        Drawable drawable = RtlCompat.getCompoundDrawablesCompat(NewsCommentBottomFragment.getCommentInput(this.fragment))[2];
        if (drawable == null) {
            return false;
        }
        // Only ACTION_UP is acted on, so a press or move does nothing.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // The icon's hit zone is its intrinsic width inside the right padding. For a 600 px field
        // with 20 px padding and a 48 px icon, any x above 532 counts as a tap on the icon.
        if (event.getX() > NewsCommentBottomFragment.getCommentInput(this.fragment).getWidth() - NewsCommentBottomFragment.getCommentInput(this.fragment).getPaddingRight() - drawable.getIntrinsicWidth()) {
            this.fragment.showCommentInput(false);
        } else if (NewsCommentBottomFragment.getShareInfo(this.fragment) == null || NewsCommentBottomFragment.getShareInfo(this.fragment).getShareImageUrl() == null) {
            this.fragment.showCommentInput(true);
        } else {
            this.fragment.showCommentInputWith(true, NewsCommentBottomFragment.getShareInfo(this.fragment).getShareImageUrl());
        }
        // Returns false in every case, so the view's own touch handling still runs.
        return false;
    }
}
