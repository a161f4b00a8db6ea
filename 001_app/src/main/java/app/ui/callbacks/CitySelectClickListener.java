/*
 * Click handler for the city screen that sets the activity's result and finishes it.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.common.CitySelectActivity;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.titlebar.TitleBarView;

public class CitySelectClickListener implements View.OnClickListener
{
    public final CitySelectActivity activity;

    public CitySelectClickListener(final CitySelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // On the title-bar action, it returns the typed city as the first value and null as the
        // second. An empty field returns "" instead.
        if (view.getId() == TitleBarView.actionButtonId) {
            if (TextUtils.isEmpty(CitySelectActivity.getCityInput(activity).getText())) {
                CitySelectActivity.setResultData(activity, "", null);
            } else {
                CitySelectActivity.setResultData(activity, CitySelectActivity.getCityInput(activity).getText().toString(), null);
            }
            activity.finish();
        }

        // A tap on the location view only counts once location info exists. It then returns
        // country and city from that info; before a fix, the tap is ignored.
        if (view.getId() == R.id.tv_location && CitySelectActivity.getLocationInfo(activity) != null)
        {
            CitySelectActivity.setResultData(activity, CitySelectActivity.getLocationInfo(activity).strCountry, CitySelectActivity.getLocationInfo(activity).strCity);
            activity.finish();
        }
    }
}
