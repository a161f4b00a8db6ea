/*
 * On click, asks the edit activity to show its gender picker. When canEditOf reports true for that
 * activity, the click returns early and nothing is shown.
 */
package app.vip.birthday;

import android.view.View;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;

public class EditSaveClickListener implements View.OnClickListener {

    public final VipUserEditInfoActivity activity;

    public EditSaveClickListener(VipUserEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (VipUserEditInfoActivity.canEditOf(activity)) {
            return;
        }
        VipUserEditInfoActivity.showGenderPickerOf(activity);
    }
}
