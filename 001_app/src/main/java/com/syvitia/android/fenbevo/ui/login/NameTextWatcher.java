/*
 * On each change to the name field, hides its check icon, saves the trimmed text as the
 * "regist_name" draft that onCreate restores, and re-evaluates the Next button. All of this work
 * is done in onTextChanged, so the other two callbacks are empty.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syvitia.im.core.module.system.MingleConfig;

final class NameTextWatcher implements TextWatcher {
    final RegistActivity activity;
    NameTextWatcher(RegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.nameOkIcon.setVisibility(View.GONE);
        String str = s.toString().trim();
        MingleConfig.getInstance().putString2("regist_name", str);
        MingleConfig.getInstance().commit();
        activity.updateNextButtonState();
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void afterTextChanged(Editable s) {}
}
