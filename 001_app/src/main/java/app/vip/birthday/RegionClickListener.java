/*
 * On click, opens RegionSelectActivity with the argument 0 and no country code, unlike the country
 * and region pickers, which pass 1 with the current code. It returns without opening anything when
 * canEditOf is true.
 */
package app.vip.birthday;

import android.view.View;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionSelectActivity;

public class RegionClickListener implements View.OnClickListener {

    public final VipUserEditInfoActivity activity;

    public RegionClickListener(VipUserEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (VipUserEditInfoActivity.canEditOf(activity)) {
            return;
        }
        RegionSelectActivity.start(activity, 0,
                null);
    }
}
