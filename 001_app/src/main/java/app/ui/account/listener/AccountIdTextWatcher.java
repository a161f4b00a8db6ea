/*
 * Keeps the account id character counter in step with the edit field; only afterTextChanged acts,
 * once per change.
 */
package app.ui.account.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.setting.account.AccountIdSettingActivity;

import app.compat.RtlCompat;

public class AccountIdTextWatcher implements TextWatcher {

    private final AccountIdSettingActivity activity;

    public AccountIdTextWatcher(AccountIdSettingActivity activity) {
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
        // Trims before counting, so "  ab " counts as 2 and leading or trailing spaces never count
        // toward the limit, while AccountIdSaveListener sends the field text untrimmed.
        int length = s.toString().trim().length();
        // account id length counter, limit 15
        AccountIdSettingActivity.getCharCountView(activity).setText(RtlCompat.buildSpannable(length, 15,
                AccountIdSettingActivity.getColorSpan(activity)));
    }

}
