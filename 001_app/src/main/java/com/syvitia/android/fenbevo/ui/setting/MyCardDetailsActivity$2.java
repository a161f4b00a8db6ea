/*
 * Click listener for the detail screen's main view that closes the activity on tap.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.view.View;

final class MyCardDetailsActivity$2 implements View.OnClickListener {
	final MyCardDetailsActivity myCardDetailsActivity;

	MyCardDetailsActivity$2(MyCardDetailsActivity activity) {
		myCardDetailsActivity = activity;
	}

	@Override
	public void onClick(View view) {
		myCardDetailsActivity.finish();
	}
}
