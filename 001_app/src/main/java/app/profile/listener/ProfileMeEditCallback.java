/*
 * Receives text from an input dialog on the profile edit screen and routes it by request code: 80
 * checks a nickname, 81 a location and 96 a signature, each through the presenter. Loading is
 * shown when a presenter check passes. The boolean returned goes back to the dialog.
 */
package app.profile.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.profile.ProfileMeEditActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.profile.view.ProfileDetailView;
import app.ui.callbacks.InputEditDialog;

public class ProfileMeEditCallback implements InputEditDialog.InputCallback {
    private final ProfileMeEditActivity activity;

    public ProfileMeEditCallback(ProfileMeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInputResult(final int requestCode, final String newValue) {
        ProfileDetailView detailView = activity.getPresenter();

        switch (requestCode) {
            case 80:
                // Blank or whitespace-only input is rejected with a toast and false; newValue must
                // not be null, since trim is called on it.
                if (TextUtils.isEmpty(newValue.trim())) {
                    ToastUtil.showResShort(R.string.me_err_nonename);
                    return false;
                } else if (newValue.trim().toLowerCase().length() < 2) {
                    ToastUtil.showResShort(R.string.nickname_edit_txt_limit2);
                    return false;
                } else {
                    ProfileMeEditActivity.reportEvent("04010008");
                    // An unchanged nickname returns true without a presenter check; a changed one
                    // goes to isCountryValid and returns false whatever that check gives.
                    if (newValue.trim().equals(detailView.getNickname())) {
                        return true;
                    } else {
                        if (detailView.isCountryValid(newValue.trim())) {
                            activity.showLoading(true);
                        }
                        return false;
                    }
                }
            case 81:
                // Location and signature input are passed untrimmed, and both cases return true
                // whether or not the check passes.
                if (detailView.isLocationValid(newValue)) {
                    activity.showLoading(true);
                }
                ProfileMeEditActivity.reportEvent("04010015");
                return true;
            case 96:
                if (detailView.isSignatureValid(newValue)) {
                    activity.showLoading(true);
                }
                return true;
        }
        // Unknown request codes return true and do nothing.
        return true;
    }
}
