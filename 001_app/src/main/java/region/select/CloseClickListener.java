/*
 * Click listener that closes the given RegionSearchActivity: any click on the view it is set on
 * calls the activity's finish.
 */
package region.select;

import android.view.View;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionSearchActivity;

public class CloseClickListener implements View.OnClickListener {
    private final RegionSearchActivity activity;

    public CloseClickListener(RegionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
