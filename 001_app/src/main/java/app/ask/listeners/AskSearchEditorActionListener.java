/*
 * Starts a search when the keyboard's search action is pressed, calling triggerSearch with false,
 * while load-more calls it with true.
 */
package app.ask.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.ask.AskSearchActivity;

public class AskSearchEditorActionListener implements TextView.OnEditorActionListener {

    public final AskSearchActivity owner;

    public AskSearchEditorActionListener(AskSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.triggerSearch(false);
            // Returning true marks the action consumed; any other action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }

}
