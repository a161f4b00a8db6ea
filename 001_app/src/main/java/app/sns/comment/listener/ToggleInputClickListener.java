/*
 * Switches the comment bar back to keyboard mode. It hides the emoji panel, shows the emoji button
 * in place of the keyboard button, and then tells the fragment's listener that the input is shown.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentBottomFragment;

/**
 * description: 切换键盘
 */
public class ToggleInputClickListener implements View.OnClickListener {
    public final MomentCommentBottomFragment fragment;

    public ToggleInputClickListener(MomentCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideEmojiPanel();
        MomentCommentBottomFragment.getKeyboardBtn(fragment).setVisibility(View.GONE);
        MomentCommentBottomFragment.getEmojiBtn(fragment).setVisibility(View.VISIBLE);
        // The listener is optional, so it is checked for null before onInputShown is called.
        if (MomentCommentBottomFragment.getListener(fragment) != null) {
            MomentCommentBottomFragment.getListener(fragment).onInputShown();
        }
    }
}
