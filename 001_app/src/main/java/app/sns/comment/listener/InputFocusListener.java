/*
 * Closes the fragment's emoji panel each time the comment input gains focus. Losing focus does
 * nothing, so the panel stays closed until something reopens it.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentBottomFragment;

/**
 * description: 输入框焦点
 */
public class InputFocusListener implements View.OnFocusChangeListener {
    public final MomentCommentBottomFragment fragment;

    public InputFocusListener(MomentCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.hideEmojiPanel();
        }
    }
}
