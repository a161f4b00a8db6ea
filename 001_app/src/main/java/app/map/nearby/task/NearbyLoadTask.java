/*
 * Loads places near a given location bean through the data source's nearby search and reports the
 * data and the radius used to the callback's onNearbyLoaded.
 */
package app.map.nearby.task;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.fenbevo.model.NearLocationData;

import app.task.async.SimpleBackgroundTask;

public class NearbyLoadTask extends SimpleBackgroundTask<NearLocationBean, NearLocationData> {

    public final NearLocationPresenter presenter;
    public final int initialRadius;
    public final String keyword;
    public final String category;
    /**
     * Radius of the search whose data is returned; set in doInBackground before onResult reads it.
     */
    public int searchRadius;

    public NearbyLoadTask(NearLocationPresenter presenter, NearLocationBean bean, int initialRadius, String keyword, String category) {
        super(bean);
        this.presenter = presenter;
        this.initialRadius = initialRadius;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    public void onResult(NearLocationData result) {
        if (NearLocationPresenter.getCallback(presenter) != null) {
            NearLocationPresenter.getCallback(presenter).onNearbyLoaded(result, searchRadius);
        }
    }

    @Override
    public NearLocationData doInBackground(NearLocationBean param) {
        // Set to the initial radius first, so a run without the retry reports the requested radius
        // unchanged.
        searchRadius = initialRadius;
        NearLocationData data
                = NearLocationPresenter.getDataSource(presenter).searchNearbyPlaces(
                keyword, searchRadius, category, param);
        // When nothing is found and no category is given, one more search runs at four times the
        // radius, e.g. 1000 becomes 4000; that second result is returned even if it is also empty.
        if (data.list.size() == 0 && TextUtils.isEmpty(category)) {
            searchRadius = initialRadius * 4;
            data = NearLocationPresenter.getDataSource(presenter).searchNearbyPlaces(
                    keyword, searchRadius, category, param);
        }
        return data;
    }
}
