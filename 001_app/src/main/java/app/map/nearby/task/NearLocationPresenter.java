/*
 * Runs nearby-location work as background tasks and routes their results to one callback. Each
 * operation builds a task object that holds this presenter, and the tasks reach the shared data
 * source and callback through the static getters. Nothing here orders or cancels tasks, so results
 * of overlapping calls may arrive in any order.
 */
package app.map.nearby.task;

import android.content.Context;

import app.task.TaskRunner;
import bolts.Task;

import com.google.android.gms.maps.model.LatLng;
import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.im.core.module.system.model.LocationInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.map.nearby.NearbySearchManager;

public class NearLocationPresenter extends ActivityDelegateImpl implements NearLocationApi {

    /**
     * One data source per presenter, shared by every task it starts.
     */
    public NearbySearchManager dataSource = new NearbySearchManager();
    /**
     * Not final, and each task reads it when its result arrives; if it is null at that point, the
     * result is dropped.
     */
    public NearLocationCallback callback;

    public NearLocationPresenter(NearLocationCallback callback) {
        this.callback = callback;
    }

    public static NearbySearchManager getDataSource(NearLocationPresenter presenter) {
        return presenter.dataSource;
    }

    public static NearLocationCallback getCallback(NearLocationPresenter presenter) {
        return presenter.callback;
    }

    @Override
    public String buildSearchKey(double lat, double lon, int column, int row) {
        return dataSource.getStaticMapUrl(lat, lon, column, row);
    }

    @Override
    public void loadAddressForInfo(LocationInfo info) {
        // A null info starts no task, so no callback follows.
        if (info == null) {
            return;
        }

        // The context is taken on the calling thread and given to the task, which uses it to
        // format a fallback address.
        Context context = getAppContext();
        Task.callInBackground(new AddressLoadTask(this, info, context));
    }


    @Override
    public void resolveAddress(double lat, double lon, LocationInfo info) {
        LatLng latLngMine = new LatLng(lat, lon);
        Context appContext = getAppContext();
        Task.callInBackground(new LatLngAddressLoadTask(this, latLngMine, info, appContext));
    }

    @Override
    public void searchLocations(String nextPageToken, int radius, String keyword, String testLocation) {
        // Arguments are reordered for the task: testLocation becomes its param, nextPageToken its
        // keyword and keyword its category.
        Task.callInBackground(new KeywordSearchTask(this, testLocation, radius, nextPageToken, keyword));
    }


    @Override
    public void loadNearbyLocations(String nextPageToken, int radius, String keyword, NearLocationBean from) {
        Task.callInBackground(new NearbyLoadTask(this, from, radius, nextPageToken, keyword));
    }

}
