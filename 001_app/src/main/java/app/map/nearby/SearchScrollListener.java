/*
 * Hides the soft keyboard of the activity's search field on every scroll state change, including
 * the change back to idle; position updates in onScroll are ignored.
 */
package app.map.nearby;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.map.SearchNearPlaceActivity;

import com.syvitia.util2.KeyboardUtil;

public class SearchScrollListener implements AbsListView.OnScrollListener {

    public final SearchNearPlaceActivity activity;

    public SearchScrollListener(SearchNearPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        KeyboardUtil.hideKeyboard(SearchNearPlaceActivity.getSearchEdit(activity));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
