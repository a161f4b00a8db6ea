/*
 * Makes every group header in the friend-suggestions expandable list ignore taps, so the groups
 * keep their current expanded or collapsed state.
 */
package app.contacts;

import android.view.View;
import android.widget.ExpandableListView;

import com.syvitia.android.fenbevo.ui.contacts.FriendSuggestionsActivity;

public class FriendSuggestionsGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    public final FriendSuggestionsActivity activity;

    public FriendSuggestionsGroupClickBlocker(FriendSuggestionsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so ExpandableListView skips its default
        // expand or collapse of the group.
        return true;
    }
}
