/*
 * Handles the date chosen in the birthday picker on the profile edit screen. The presenter checks
 * the date, and loading is shown only if the check passes. An event is then reported and the
 * picker is closed.
 */
package app.profile.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.syvitia.android.fenbevo.ui.profile.ProfileMeEditActivity;

import app.profile.view.ProfileDetailView;

public class ProfileMeBirthdayListener implements DatePickerDialog.OnDateSetListener {
    private final ProfileMeEditActivity activity;

    public ProfileMeBirthdayListener(ProfileMeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        ProfileDetailView detailView = activity.getPresenter();
        if (detailView != null) {
            // The month is passed on as the picker gives it, with January as 0.
            if (detailView.isBirthdayValid(year, month, day)) {
                activity.showLoading(true);
            }
        }
        ProfileMeEditActivity.reportEvent("04010011");

        // Runs on every path, even when the presenter is null or rejects the date.
        ProfileMeEditActivity.getDatePicker(activity).dismiss();
    }
}
