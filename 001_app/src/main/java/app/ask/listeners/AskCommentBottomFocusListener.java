/*
 * Focus handler for the comment bottom bar that hides the emoji panel whenever the watched view
 * gains focus; losing focus leaves the panel as it is.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;

public class AskCommentBottomFocusListener implements View.OnFocusChangeListener {

    public final AskCommentBottomFragment owner;

    public AskCommentBottomFocusListener(AskCommentBottomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean gotFocus) {
        if (gotFocus) {
            owner.hideEmojiPanel();
        }
    }

}
