/*
 * Drives the search main screen from the search field's text. Blank or whitespace-only text brings
 * back the tag view and hides the local results, the network layout when present and the no-data
 * view. Any other text enables the search button and hides the tags. Unless the network layout is
 * showing, it also switches to local search and schedules the search runnable.
 */
package app.search.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;

public class SearchMainTextWatcher implements TextWatcher {

    private final SearchMainActivity searchActivity;


    public SearchMainTextWatcher(SearchMainActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is stored untrimmed from the field, so " a" keeps its space even though the
        // blank check below uses trim.
        SearchMainActivity.setKeyWord(searchActivity, SearchMainActivity.getSearchEdit(searchActivity).getText().toString());
        if (s.length() == 0 || s.toString().trim().length() == 0) {
            SearchMainActivity.getTagView(searchActivity).show();
            SearchMainActivity.getLocalResultLayout(searchActivity).setVisibility(View.GONE);
            if (SearchMainActivity.getNetLayout(searchActivity) != null) {
                SearchMainActivity.getNetLayout(searchActivity).setVisibility(View.GONE);
            }
            SearchMainActivity.getNoDataView(searchActivity).setVisibility(View.GONE);
        } else {
            SearchMainActivity.getSearchButton(searchActivity).setEnabled(true);
            SearchMainActivity.getTagView(searchActivity).hide();
            // restart the delayed local search
            if (SearchMainActivity.getNetLayout(searchActivity) == null || SearchMainActivity.getNetLayout(searchActivity).getVisibility() == View.GONE) {
                SearchMainActivity.switchToLocalSearch(searchActivity);
                SearchMainActivity.getLocalAdapter(searchActivity).clear();
                // The pending runnable is removed before being posted again, so fast typing runs
                // one search 200 ms after the last change. For example, three letters typed 100 ms
                // apart give a single search.
                SearchMainActivity.getSearchEdit(searchActivity).removeCallbacks(SearchMainActivity.getSearchRunnable(searchActivity));
                SearchMainActivity.getSearchEdit(searchActivity).postDelayed(SearchMainActivity.getSearchRunnable(searchActivity), 200);
            }
        }
    }
}
