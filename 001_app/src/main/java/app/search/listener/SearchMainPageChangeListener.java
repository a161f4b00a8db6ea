/*
 * Keeps the search main activity in step with its view pager. When a page is selected, it records
 * that page's search type, reruns the pager adapter's search with the field's current text for
 * that type, and stores the new page index. Scroll callbacks are ignored.
 */
package app.search.listener;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;

public class SearchMainPageChangeListener implements ViewPager.OnPageChangeListener {

    private final SearchMainActivity searchActivity;


    public SearchMainPageChangeListener(SearchMainActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The type is set first because the search call below reads it back through
        // getCurrentType.
        SearchMainActivity.setCurrentType(searchActivity, SearchMainActivity.getPagerAdapter(searchActivity).getTypeAt(position));
        SearchMainActivity.getPagerAdapter(searchActivity).search(SearchMainActivity.getSearchEdit(searchActivity).getText().toString(),
                SearchMainActivity.getCurrentType(searchActivity));
        SearchMainActivity.setCurrentPage(searchActivity, position);
    }
}
