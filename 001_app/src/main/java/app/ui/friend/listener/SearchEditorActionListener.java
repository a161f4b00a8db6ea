/*
 * Turns the keyboard's search action on a text field into a scheduled search on the given
 * activity. Any other editor action is left to the default handling.
 */
package app.ui.friend.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;

/**
 * Starts the search when the keyboard's search action is pressed.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchContactActivity activity;

    public SearchEditorActionListener(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchContactActivity.scheduleSearch(activity);
            return true;
        }
        // Returning false lets the text view run its own default behaviour for the action.
        return false;
    }
}
