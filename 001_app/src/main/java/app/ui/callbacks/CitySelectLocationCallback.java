/*
 * Location callback that stores the received location on the city screen, starts reverse geocoding
 * right away, and always returns false to LocationModule.
 */
package app.ui.callbacks;

import app.game.storage.LocationModule;
import com.syvitia.android.fenbevo.ui.common.CitySelectActivity;
import com.syvitia.im.core.module.system.model.LocationInfo;

public class CitySelectLocationCallback implements LocationModule.LocationCallback
{
    public final CitySelectActivity activity;

    public CitySelectLocationCallback(final CitySelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLocation(final LocationInfo locationInfo)
    {
        CitySelectActivity.setLocationInfo(activity, locationInfo);
        CitySelectActivity.runReverseGeocode(activity);
        return false;
    }
}
