/*
 * Turns a LocationInfo into an address string off the main thread and hands it to the presenter's
 * callback through onAddressLoaded.
 */
package app.map.nearby.task;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.module.system.model.LocationInfo;

import app.chat.room.LocationUtil;
import app.task.async.SimpleBackgroundTask;

public class AddressLoadTask extends SimpleBackgroundTask<LocationInfo, String> {
    public final NearLocationPresenter presenter;
    public final Context context;

    public AddressLoadTask(NearLocationPresenter presenter, LocationInfo info, Context context) {
        super(info);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public String doInBackground(LocationInfo param) {
        // A null info yields a null address, which is still delivered to the callback.
        if (param == null) {
            return null;
        }
        LocationInfo locationInfo = NearLocationPresenter.getDataSource(presenter).getLocationInfoByLatLng(param.fLatitude, param.fLongitude);
        // The address looked up by the info's latitude and longitude wins; when it is null or
        // empty, the address is formatted from the given info with the stored context.
        return (TextUtils.isEmpty(locationInfo.strAddress)) ? LocationUtil.formatAddress(context, param) : locationInfo.strAddress;
    }

    @Override
    public void onResult(String result) {
        // The callback is read again when the result arrives and is skipped if it is null.
        if (NearLocationPresenter.getCallback(presenter) != null) {
            NearLocationPresenter.getCallback(presenter).onAddressLoaded(result);
        }
    }
}
