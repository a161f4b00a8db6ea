/*
 * Forwards row clicks and more clicks from SearchContactAdapter to the search main activity's
 * static handlers. Only the adapter position is passed; the clicked view is not used.
 */
package app.search.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;

import app.search.ui.adapter.SearchContactAdapter;

public class SearchMainItemListener implements SearchContactAdapter.ContactItemListener {

    private final SearchMainActivity searchActivity;


    public SearchMainItemListener(SearchMainActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        SearchMainActivity.handleItemClick(searchActivity, position);
    }

    @Override
    public void onMoreClick(View view, int position) {
        SearchMainActivity.handleMoreClick(searchActivity, position);
    }

}
