package app.map.nearby;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.map.SearchNearPlaceActivity;

import widget.refresh.PtrRefreshListener;
import widget.refresh.RefreshEvent;

public class SearchRefreshListener implements PtrRefreshListener {
    public final SearchNearPlaceActivity activity;

    public SearchRefreshListener(SearchNearPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        // With no stored "lat,lon" string there is no centre to search around, so the refresh does
        // nothing.
        if (!TextUtils.isEmpty(SearchNearPlaceActivity.getLocationInfo(activity))) {
            // The stored page token, radius and keyword are passed on as they stand.
            activity.getPresenter().searchLocations(
                    SearchNearPlaceActivity.getLocationInfo(activity),
                    SearchNearPlaceActivity.getRadius(activity),
                    SearchNearPlaceActivity.getNextPageToken(activity),
                    SearchNearPlaceActivity.getKeyword(activity)
            );
        }
    }
}
