/*
 * Click handler on the comment bottom bar that switches from emoji input back to the keyboard.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;

public class AskCommentBottomClickListener implements View.OnClickListener {

    public final AskCommentBottomFragment owner;

    public AskCommentBottomClickListener(AskCommentBottomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideEmojiPanel();

        // Swaps the two toggle buttons so that the emoji button is offered again.
        owner.getKeyboardButton().setVisibility(View.GONE);
        owner.getEmojiButton().setVisibility(View.VISIBLE);

        // The owner's listener is optional; without one the panel still closes, but no keyboard
        // request is made.
        if (owner.getListener() != null) {
            owner.getListener().onShowKeyboard();
        }
    }

}
