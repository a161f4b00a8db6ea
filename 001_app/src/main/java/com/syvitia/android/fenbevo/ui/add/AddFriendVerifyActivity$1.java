/*
 * Passes each finished edit of the verification box to the activity so its character counter is
 * refreshed; the other two watcher callbacks do nothing.
 */
package com.syvitia.android.fenbevo.ui.add;

import android.text.Editable;
import android.text.TextWatcher;

final class AddFriendVerifyActivity$1 implements TextWatcher {
    final AddFriendVerifyActivity activity;

    AddFriendVerifyActivity$1(AddFriendVerifyActivity activitytivity) {
        activity = activitytivity;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable sequence) {
        // Passes the whole current text, not just the changed range.
        activity.updateCharCount(sequence.toString());
    }
}
