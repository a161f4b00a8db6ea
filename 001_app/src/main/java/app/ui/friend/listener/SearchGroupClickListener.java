/*
 * Group-click handler for the search result list that consumes every click on a group header.
 */
package app.ui.friend.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;

/**
 * Consumes group clicks, which prevents the default expand/collapse behavior.
 */
public class SearchGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final SearchContactActivity activity;

    public SearchGroupClickListener(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, which stops ExpandableListView from expanding
        // or collapsing the group on tap.
        return true;
    }
}
