/*
 * Callable that fills the city screen's current location info through LocationUtil, using the
 * application context, and returns null.
 */
package app.ui.callbacks;

import app.chat.room.LocationUtil;
import com.syvitia.android.fenbevo.ui.common.CitySelectActivity;

import java.util.concurrent.Callable;

public class SaveCityCallable implements Callable<Void>
{
    public final CitySelectActivity activity;

    public SaveCityCallable(final CitySelectActivity citySelectActivity)
    {
        this.activity = citySelectActivity;
    }

    @Override
    public Void call() throws Exception
    {
        LocationUtil.fillLocationInfo(activity.getApplicationContext(), CitySelectActivity.getLocationInfo(activity));
        return null;
    }
}
