/*
 * Focus listener attached to the verification input in onCreate; its callback is empty, so focus
 * changes have no effect.
 */
package com.syvitia.android.fenbevo.ui.add;

import android.view.View;

final class AddFriendVerifyActivity$2 implements View.OnFocusChangeListener {
    final AddFriendVerifyActivity activity;

    AddFriendVerifyActivity$2(AddFriendVerifyActivity activitytivity) {
        activity = activitytivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
