/*
 * Loads the next page of nearby-place search results when the list asks for more, using the
 * location, radius, page token and keyword held by the activity.
 */
package app.map.nearby;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.map.SearchNearPlaceActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class SearchRefreshListener implements LoadMoreHandler {
    public final SearchNearPlaceActivity activity;

    public SearchRefreshListener(SearchNearPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // Without a stored location (null or empty), no request is made, so load-more does nothing
        // until a fix has been stored.
        if (!TextUtils.isEmpty(SearchNearPlaceActivity.getLocationInfo(activity))) {
            activity.getPresenter().searchLocations(
                    SearchNearPlaceActivity.getLocationInfo(activity),
                    SearchNearPlaceActivity.getRadius(activity),
                    SearchNearPlaceActivity.getNextPageToken(activity),
                    SearchNearPlaceActivity.getKeyword(activity)
            );
        }
    }
}
