package app.vip.birthday;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;

/**
 * Writes the picked date into the user's birthday and refreshes the birthday field's text.
 */
public class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final VipUserEditInfoActivity activity;

    public BirthdayDateSetListener(VipUserEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker is dismissed before any values are stored.
        VipUserEditInfoActivity.getDatePicker(activity).dismiss();

        // The picker's month is zero-based, so it is shifted to one-based before storing.
        month = month + 1;
        // A zero day is stored as 1, because formatBirthday treats any zero field as no birthday.
        if (dayOfMonth == 0) {
            dayOfMonth = 1;
        }

        VipUserEditInfoActivity.getUserInfo(activity).tBirthday.iYear = year;
        VipUserEditInfoActivity.getUserInfo(activity).tBirthday.iMonth = month;
        VipUserEditInfoActivity.getUserInfo(activity).tBirthday.iDay = dayOfMonth;
        // The text is rebuilt from the updated fields, so the three assignments above must come
        // first.
        VipUserEditInfoActivity.getBirthdayItem(activity).setEditText(VipUserEditInfoActivity.getBirthdayTextOf(activity));
    }
}
