/*
 * Fetches the next page of nearby locations for the selection fragment when its list asks to load
 * more.
 */
package app.map.nearby;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.map.SelectNearLocationFragment;

import app.map.nearby.task.NearLocationApi;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class SelectLocationRefreshListener implements LoadMoreHandler {

    public final SelectNearLocationFragment fragment;

    public SelectLocationRefreshListener(SelectNearLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // No request is made until the fragment has a non-empty location parameter.
        if (!TextUtils.isEmpty(SelectNearLocationFragment.getLocationParam(fragment))) {
            NearLocationApi api = SelectNearLocationFragment.getLocationPresenter(fragment);
            // Arguments go by position: the location parameter, radius, page token and selected
            // location fill nextPageToken, radius, keyword and from, which the presenter passes to
            // NearbyLoadTask as keyword, radius, category and bean.
            api.loadNearbyLocations(
                    SelectNearLocationFragment.getLocationParam(fragment),
                    SelectNearLocationFragment.getSearchRadius(fragment),
                    SelectNearLocationFragment.getNextPageToken(fragment),
                    SelectNearLocationFragment.getSelectedLocation(fragment)
            );
        }
    }
}
