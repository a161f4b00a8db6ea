/*
 * Resolves a latitude/longitude pair to an address in the background and reports it, with the same
 * coordinates, to the callback's onLatLngAddressResolved.
 */
package app.map.nearby.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.syvitia.im.core.module.system.model.LocationInfo;

import app.chat.room.LocationUtil;
import app.task.async.SimpleBackgroundTask;

public class LatLngAddressLoadTask extends SimpleBackgroundTask<LatLng, String> {

    public final NearLocationPresenter presenter;
    public final LocationInfo info;
    public final Context context;

    public LatLngAddressLoadTask(NearLocationPresenter presenter, LatLng latLng, LocationInfo info, Context context) {
        super(latLng);
        this.presenter = presenter;
        this.info = info;
        this.context = context;
    }

    @Override
    public String doInBackground(LatLng param) {
        LocationInfo locationInfo
                = NearLocationPresenter.getDataSource(presenter).getLocationInfoByLatLng(param.latitude, param.longitude);
        // Falls back in order: the looked-up address, then the fallback info formatted by
        // LocationUtil.formatLocation, then an empty string when neither is available.
        if (!TextUtils.isEmpty(locationInfo.strAddress)) {
            return locationInfo.strAddress;
        }
        if (info != null) {
            return LocationUtil.formatLocation(context, info);
        }
        return "";
    }

    @Override
    public void onResult(String result) {
        if (NearLocationPresenter.getCallback(presenter) != null) {
            // The coordinates reported come from the task's LatLng, not from the fallback info, so
            // they are the ones that were asked about.
            NearLocationPresenter.getCallback(presenter).onLatLngAddressResolved(param.latitude, param.longitude, result);
        }
    }
}
