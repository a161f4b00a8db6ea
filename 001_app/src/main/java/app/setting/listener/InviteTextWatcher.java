/*
 * Keeps the stored invite code and the verify button in step with the invite code input.
 */
package app.setting.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;

import app.invite2.InviteManager;

public class InviteTextWatcher implements TextWatcher {
    public final MyInviteActivity activity;

    public InviteTextWatcher(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit saves the trimmed text, so an input of " ab " is stored as "ab".
        String code = MyInviteActivity.getInviteCodeInput(activity).getText().toString().trim();
        InviteManager.saveInviteCode(activity, code);
        // The verify view is enabled only while the activity reports that a code is filled in.
        MyInviteActivity.getVerifyView(activity).setEnabled(MyInviteActivity.isInviteCodeFilledFor(activity));
    }
}
