/*
 * Handles the tag view on the search main screen. Expanding the tags asks the presenter to load
 * history and redraws the tag view with the history data it holds. Clicking a tag writes the tag
 * into the search field while the text watcher is detached, then sets the net search type to
 * SEARCH_ALL1. It also reports the click for tag indexes 1 to 3.
 */
package app.search.listener;

import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;
import com.syvitia.android.fenbevo.ui.search.view.SearchTagView;
import com.syvitia.im.core.module.search.NetSearchType;

public class SearchMainTagListener implements SearchTagView.TagListener {
    private final SearchMainActivity searchActivity;


    public SearchMainTagListener(SearchMainActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onTagsExpand() {
        searchActivity.getPresenter().loadHistory();
        // The history shown is whatever the tag view holds at this moment, read right after
        // loadHistory is called.
        SearchMainActivity.getTagView(searchActivity).showHistory(null, SearchMainActivity.getTagView(searchActivity).getHistoryData());
    }

    @Override
    public void onTagClick(String tag, int index) {
        // set the tag text without triggering the text watcher
        SearchMainActivity.getSearchEdit(searchActivity).removeTextChangedListener(SearchMainActivity.getTextWatcher(searchActivity));
        SearchMainActivity.getSearchEdit(searchActivity).setText(tag);
        // The cursor is placed after the last character of the tag text.
        SearchMainActivity.getSearchEdit(searchActivity).setSelection(SearchMainActivity.getSearchEdit(searchActivity).length());
        // Reattaching the watcher after setText keeps later typing handled, while the tag text
        // itself starts no local search.
        SearchMainActivity.getSearchEdit(searchActivity).addTextChangedListener(SearchMainActivity.getTextWatcher(searchActivity));
        SearchMainActivity.setNetSearchType(searchActivity, NetSearchType.SEARCH_ALL1);

        // Indexes other than 1, 2 and 3 are not reported.
        if (index == 2) {
            SearchMainActivity.reportTagSelect2("01110201");
        } else if (index == 1) {
            SearchMainActivity.reportTagSelect1("01110203");
        } else if (index == 3) {
            SearchMainActivity.reportTagSelect3("01110202");
        }
    }
}
