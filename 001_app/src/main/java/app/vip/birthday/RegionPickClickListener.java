/*
 * Follows the same steps as CountryPickClickListener. It returns early when canEditOf reports true
 * for the activity; otherwise it starts RegionSelectActivity with the argument 1 and the user's
 * country code, read at click time rather than when the listener was built.
 */
package app.vip.birthday;

import android.view.View;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionSelectActivity;

public class RegionPickClickListener implements View.OnClickListener {

    public final VipUserEditInfoActivity activity;

    public RegionPickClickListener(VipUserEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (VipUserEditInfoActivity.canEditOf(activity)) {
            return;
        }
        RegionSelectActivity.start(activity,
                1,
                VipUserEditInfoActivity.getUserInfo(activity).pcCountryCode);
    }
}
