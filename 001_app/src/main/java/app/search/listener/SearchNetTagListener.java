/*
 * Tag listener for the network search fragment. A tag click hands SEARCH_ALL1 and the tag text to
 * the fragment's search callback and reports tags 1 to 3. Expanding the tags does nothing here.
 */
package app.search.listener;

import com.syvitia.android.fenbevo.ui.search.SearchNetItemFragment;
import com.syvitia.android.fenbevo.ui.search.view.SearchTagView;
import com.syvitia.im.core.module.search.NetSearchType;

public class SearchNetTagListener implements SearchTagView.TagListener {

    private final SearchNetItemFragment searchFragment;


    public SearchNetTagListener(SearchNetItemFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onTagsExpand() {

    }

    @Override
    public void onTagClick(String tag, int index) {
        // Every tag click searches all types with the tag text when a search callback is set, then reports it.
        if (SearchNetItemFragment.getSearchCallback(searchFragment) != null) {
            SearchNetItemFragment.getSearchCallback(searchFragment).onSearch(NetSearchType.SEARCH_ALL1, tag);
        }

        // Reporting runs even when no callback is set; indexes outside 1 to 3 are not reported.
        if (index == 2) {
            SearchNetItemFragment.reportTagSelect2("01110201");
        } else if (index == 1) {
            SearchNetItemFragment.reportTagSelect1("01110203");
        } else if (index == 3) {
            SearchNetItemFragment.reportTagSelect3("01110202");
        }

    }
}
