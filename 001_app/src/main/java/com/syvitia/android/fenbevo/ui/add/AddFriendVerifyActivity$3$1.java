/*
 * Delayed step run after a load failure. It hides the waiting dialog, hands the typed text, target
 * user name and source back to the caller under result code 4, and closes the screen.
 */
package com.syvitia.android.fenbevo.ui.add;

import android.content.Intent;

final class AddFriendVerifyActivity$3$1 implements Runnable {
    final AddFriendVerifyActivity$3 outer;

    AddFriendVerifyActivity$3$1(AddFriendVerifyActivity$3 activity) {
        outer = activity;
    }

    @Override
    public final void run() {
        outer.activity.showWaitingDialog(false);

        Intent intent = new Intent();
        intent.putExtra("verifyTxt", outer.activity.inputEditText.getText().toString());
        intent.putExtra("userName", outer.activity.userName);
        intent.putExtra("source", outer.activity.source);

        outer.activity.setResult(4, intent);
        outer.activity.finish();
    }
}
