/*
 * Runs the activity's search whenever the search field reports an editor action, whatever the
 * action id or key event.
 */
package app.map.nearby;

import android.view.KeyEvent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.map.SearchNearPlaceActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchNearPlaceActivity activity;

    public SearchEditorActionListener(SearchNearPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SearchNearPlaceActivity.search(activity);

        // Returning false leaves the action unconsumed, so the text view's default handling for it
        // still happens.
        return false;
    }
}
