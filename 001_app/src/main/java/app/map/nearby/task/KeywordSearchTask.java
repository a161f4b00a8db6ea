/*
 * Runs a text search for places through the presenter's data source. It reports the data, the
 * radius that produced it and the task's param to the callback's onKeywordLoaded.
 */
package app.map.nearby.task;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.NearLocationData;

import app.task.async.SimpleBackgroundTask;

public class KeywordSearchTask extends SimpleBackgroundTask<String, NearLocationData> {

    public final NearLocationPresenter presenter;
    public final int initialRadius;
    public final String keyword;
    public final String category;
    /**
     * Radius of the search whose data is returned; written in doInBackground and read in onResult.
     */
    public int searchRadius;

    public KeywordSearchTask(NearLocationPresenter presenter, String param, int initialRadius, String keyword, String category) {
        super(param);
        this.presenter = presenter;
        this.initialRadius = initialRadius;
        this.keyword = keyword;
        this.category = category;
    }

    @Override
    public void onResult(NearLocationData result) {
        if (NearLocationPresenter.getCallback(presenter) != null) {
            // param is the value given to the constructor, and it is reported as the callback's
            // keyword argument.
            NearLocationPresenter.getCallback(presenter).onKeywordLoaded(result, searchRadius, param);
        }
    }

    @Override
    public NearLocationData doInBackground(String param) {
        searchRadius = initialRadius;
        NearLocationData data
                = NearLocationPresenter.getDataSource(presenter).searchPlacesByText(keyword, initialRadius, category, param);
        // An empty result with no category triggers one retry at four times the radius, e.g. 500
        // becomes 2000; with a category set, the empty result is returned as is.
        if (data.list.size() == 0 && TextUtils.isEmpty(category)) {
            searchRadius = initialRadius * 4;
            data = NearLocationPresenter.getDataSource(presenter).searchPlacesByText(keyword, searchRadius, category, param);
        }
        return data;
    }
}
