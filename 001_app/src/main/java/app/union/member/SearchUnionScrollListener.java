/*
 * Scroll listener for the union search list. Both callbacks have empty bodies, so attaching it has
 * no effect on scrolling.
 */
package app.union.member;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.union.SearchUnionActivity;

public class SearchUnionScrollListener implements AbsListView.OnScrollListener {
    public final SearchUnionActivity activity;

    public SearchUnionScrollListener(SearchUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
