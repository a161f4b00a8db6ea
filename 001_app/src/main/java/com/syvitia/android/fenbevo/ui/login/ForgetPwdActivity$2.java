/*
 * Marks the account layout as selected while the email field has focus and clears it when focus
 * leaves, so the layout can show a focus state.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.view.View;

final class ForgetPwdActivity$2 implements View.OnFocusChangeListener {
    final ForgetPwdActivity activity;

    ForgetPwdActivity$2( final ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange( final View v,  final boolean hasFocus) {
        this.activity.accountLayout.setSelected(hasFocus);
    }
}
