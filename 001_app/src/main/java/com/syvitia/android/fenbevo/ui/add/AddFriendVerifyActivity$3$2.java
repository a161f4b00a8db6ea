/*
 * Delayed step posted when a verify error carries code -11. It hides the waiting dialog, returns
 * the text, user name and source with result code 3, and closes the screen.
 */
package com.syvitia.android.fenbevo.ui.add;

import android.content.Intent;

final class AddFriendVerifyActivity$3$2 implements Runnable {
	final AddFriendVerifyActivity$3 outer;

	AddFriendVerifyActivity$3$2(AddFriendVerifyActivity$3 activity) {
		outer = activity;
	}

	@Override
	public final void run() {
		outer.activity.showWaitingDialog(false);

		Intent intent = new Intent();
		intent.putExtra("verifyTxt", outer.activity.inputEditText.getText().toString());
		intent.putExtra("userName", outer.activity.userName);
		intent.putExtra("source", outer.activity.source);

		outer.activity.setResult(3, intent);
		outer.activity.finish();
	}
}
