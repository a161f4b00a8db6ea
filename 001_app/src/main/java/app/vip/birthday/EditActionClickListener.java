/*
 * On click, asks the edit activity to show its birthday picker. If canEditOf reports true for that
 * activity, the click is ignored.
 */
package app.vip.birthday;

import android.view.View;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;

public class EditActionClickListener implements View.OnClickListener {

    public final VipUserEditInfoActivity activity;

    public EditActionClickListener(VipUserEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (VipUserEditInfoActivity.canEditOf(activity)) {
            return;
        }
        VipUserEditInfoActivity.showBirthdayPickerOf(activity);
    }

}
