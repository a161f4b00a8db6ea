/*
 * Forwards clicks from SearchContactAdapter rows to the local search activity. A row click and a
 * click on its more control each pass only the adapter position to the matching static handler on
 * the activity. The clicked view is not used.
 */
package app.search.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;

import app.search.ui.adapter.SearchContactAdapter;

public class LocalSearchItemListener implements SearchContactAdapter.ContactItemListener {

    private final LocalSearchActivity searchActivity;


    public LocalSearchItemListener(LocalSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        LocalSearchActivity.handleItemClick(searchActivity, position);
    }

    @Override
    public void onMoreClick(View view, int position) {
        LocalSearchActivity.handleMoreClick(searchActivity, position);
    }
}
