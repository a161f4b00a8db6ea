/*
 * Lets the user search by text for places around a location and returns the chosen place to the
 * caller. The location is a "latitude,longitude" string. It comes from saved state or the
 * launching intent, or, once fine-location permission is granted, from the location module.
 * search() clears the list and asks the presenter for the first page. The load-more handler asks
 * for further pages using the stored keyword, radius and nextPageToken. showTextSearchResults
 * appends each page and updates the token, the radius and the footer. Tapping a row returns it
 * with RESULT_OK and finishes.
 */
package com.syvitia.android.fenbevo.ui.map;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.NearLocationAdapter;
import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;
import com.syvitia.android.fenbevo.ui.map.nearby.NearPlacePresenter;
import com.syvitia.android.fenbevo.ui.map.nearby.NearPlacePresenterImpl;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.util2.KeyboardUtil;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;

public class SearchNearPlaceActivity extends BaseActivity implements View.OnClickListener, NearPlacePresenter.NearPlaceView {
    EditText searchEdit;
    String location;
    /**
     * Starting search radius; it is replaced by the limitRadius of each response, and that value
     * is used for the next page.
     */
    int radius = 500;
    String keyword;
    /**
     * Null asks for the first page; each response supplies the token used for the next request.
     */
    String nextPageToken;
    private ListView resultListView;
    private NearLocationAdapter adapter;
    private LoadMoreListContainer loadMoreView;
    private View searchButton;
    private TextView noDataText;
    private View dataView;

    /**
     * Launches for a result from a fragment, so that fragment receives the picked place. A null
     * location makes the activity look up the device location itself.
     */
    public static void start(Fragment activity, int requestCode, String location) {
        Intent intent = new Intent(activity.getActivity(), SearchNearPlaceActivity.class);
        intent.putExtra("extrs_location_info", location);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        NearPlacePresenter presenter = new NearPlacePresenterImpl(this);
        presenter.setUnbindJniOnPause(false);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nearplace);
        // Saved state is read first, so a location found after launch and stored in
        // onSaveInstanceState survives recreation.
        if (savedInstanceState != null) {
            location = savedInstanceState.getString("extrs_location_info");
        } else {
            location = getIntent().getStringExtra("extrs_location_info");
        }
        dataView = findViewById(R.id.search_nearplace_data_view);
        resultListView = (ListView) findViewById(R.id.search_nearplace_listview);
        noDataText = (TextView)findViewById(R.id.search_nearplace_nodata_txt);

        View v = findViewById(R.id.search_bar_layout);
        SkinUtils.applySearchBar(v, getSkin());
        searchEdit = (EditText) v.findViewById(R.id.cet_search_txt);
        v.findViewById(R.id.search_bar_back).setOnClickListener(this);
        searchButton = v.findViewById(R.id.iv_search_btn);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this);
        searchEdit.setHint(R.string.libs_search_nearby_location);
        // Every editor action starts a search; returning false leaves the event unconsumed so the
        // default action handling still runs.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return false;
            }
        });

        //加载更多响应
        loadMoreView = PullRefreshHelper.createListLoadMore(resultListView, R.string.cube_views_load_more_click_to_load_more);
        loadMoreView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public final void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // No further page is requested while the location is still unknown.
                if (!TextUtils.isEmpty(location)) {
                    ((NearPlacePresenter)getPresenter()).textSearch(location, radius, nextPageToken, keyword);
                }
            }
        });
        loadMoreView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state hides the keyboard, so results are not covered while
                // browsing.
                KeyboardUtil.hideKeyboard(searchEdit);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        loadMoreView.loadMoreFinish(true ,true, null);


        adapter = new NearLocationAdapter(SearchNearPlaceActivity.this);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is a NearLocationBean; this local name hides the location field.
                NearLocationBean location = (NearLocationBean) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("extrs_result_location_info", location);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // On grant, a fix is requested only when no location was passed in. A non-null returned
        // LocationInfo is used at once, and locationListener can fill in a later fix. On denial
        // nothing happens and location stays null.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public final void onPermissionsGranted() {
                if (location == null) {
                    LocationInfo locationInfo = CoreModuleHolder.getInstance().getLocationModule().requestLocation(locationListener);
                    if (locationInfo != null) {
                        location = locationInfo.fLatitude + "," + locationInfo.fLongitude;
                    }
                }
            }

            @Override
            public final void onPermissionDenied(String permission) {

            }
        });
    }

    public void clickFinish(View v) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extrs_location_info", location);
    }

    /**
     * Trims the query and does nothing if it is empty. The search button stays disabled until a
     * response for this same keyword re-enables it in showTextSearchResults.
     */
    final void search() {
        this.keyword = this.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(this.keyword)) {
            searchButton.setEnabled(false);
            // Clears the rows from any earlier search before the first page of the new one
            // arrives.
            this.adapter.list.clear();
            this.adapter.notifyDataSetChanged();

            dataView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);

            loadMoreView.loadMoreFinish(false ,true, null);
            loadMoreView.performLoadMore();
            // Resetting the token makes the presenter call below start from the first page.
            nextPageToken = null;

            ((NearPlacePresenter) getPresenter()).textSearch(location, radius, nextPageToken, this.keyword);
        }
    }
    /**
     * Fills location only if it is still unknown, so a passed-in or earlier location is never
     * overwritten. A null fix shows the no-data text instead of the list.
     */
    private LocationModule.LocationCallback locationListener = new LocationModule.LocationCallback() {
        @Override
        public final boolean onLocation(LocationInfo info) {
            if (info != null && location == null) {
                location = info.fLatitude + "," + info.fLongitude;
            } else if (info == null) {
                resultListView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }

            return false;
        }
    };

    @Override
    protected final void onFinish() {
        super.onFinish();
        // Detaches the listener so the location module stops calling into a finished activity.
        CoreModuleHolder.getInstance().getLocationModule().removeListener(locationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(this.searchEdit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bar_back:
                finish();
                break;

            case R.id.iv_search_btn:
                search();
                break;
        }
    }

    @Override
    public final void showAddressText(String placeName) {

    }

    @Override
    public final void showAddress(double lat, double lng, String placeName) {

    }

    @Override
    public final void showNearbyPlaces(NearLocationData data, int nextRadius) {

    }

    @Override
    public final void showTextSearchResults(NearLocationData data, int limitRadius, String key) {
        // Responses are dropped once the activity is destroyed or when their key no longer matches
        // the current keyword. For example, if "cafe" is searched and then "bar", a late "cafe"
        // response is ignored and never mixed into the "bar" list.
        if (!destroyed && key.equals(keyword)) {
            KeyboardUtil.hideKeyboard(this.searchEdit);

            radius = limitRadius;
            if (data != null) {
                // The token is taken from any non-null response, even one with an empty list.
                nextPageToken = data.nextPageToken;
            }
            // A non-empty page is appended and the footer shows the no-more text if isAllData is
            // set. An empty page after earlier rows also ends paging. An empty first page changes
            // nothing here and falls through to the no-data view below.
            if (data != null && data.list.size() > 0) {
                adapter.addLocations(data.list);
                if (data.isAllData) {
                    loadMoreView.loadMoreFinish(false ,false, getString(R.string.custom_listview_txt_nomore));
                } else {
                    loadMoreView.loadMoreFinish(false ,true, null);
                }
            } else if (adapter.getCount() > 0) {
                loadMoreView.loadMoreFinish(false, false, getString(R.string.custom_listview_txt_nomore));
            }

            // With no rows the no-data text replaces the list; the list is shown again only if the
            // no-data text is currently showing.
            if (adapter.getCount() == 0) {
                resultListView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            } else if (noDataText.isShown()) {
                resultListView.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
            }
            // Re-enabled only for a matching response, so the button stays disabled while a newer
            // search is still pending.
            searchButton.setEnabled(true);
        }
    }
}
