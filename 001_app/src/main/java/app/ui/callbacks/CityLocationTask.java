/*
 * Permission callback for the city screen. Once every permission is granted, it requests a
 * location through the activity's listener and stores the result on the activity. A null result
 * with no provider set disables the location view and shows the failure text. A result that is
 * already available goes straight to reverse geocoding. A denial does nothing.
 */
package app.ui.callbacks;

import app.game.storage.LocationModule;
import app.permission.PermissionCallback;
import app.skin.core.SkinManager;
import com.syvitia.android.fenbevo.ui.common.CitySelectActivity;
import com.syvitia.android.pelvobex.R;

public class CityLocationTask extends PermissionCallback
{
    public final CitySelectActivity activity;

    public final LocationModule locator;

    public CityLocationTask(final CitySelectActivity activity, final LocationModule locator)
    {
        this.activity = activity;
        this.locator = locator;
    }

    @Override
    public void onAllGranted()
    {
        // The value returned here is stored even when it is null; the null check below reads it
        // back.
        CitySelectActivity.setLocationInfo(activity, locator.requestLocation(CitySelectActivity.getLocationListener(activity)));

        if (CitySelectActivity.getLocationInfo(activity) == null)
        {
            // When a provider is set but no location is returned yet, the view is left as it is,
            // enabled and unchanged.
            if (!locator.hasProviderSet())
            {
                CitySelectActivity.getLocationView(activity).setEnabled(false);
                CitySelectActivity.getLocationView(activity).setTextColor(SkinManager.getInstance().getColor(R.color.t4));
                CitySelectActivity.getLocationView(activity).setText(R.string.profile_me_location_failure_txt);
            }
        }
        else
        {
            CitySelectActivity.runReverseGeocode(activity);
        }
    }

    @Override
    public void onPermissionDenied(final String s)
    {
    }
}
