/*
 * Dialog button listener that dismisses the dialog and then reloads MyActivitiesActivity's list
 * from the first page with loadActivities(true).
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.DialogInterface;

final class MyActivitiesActivity$5 implements android.content.DialogInterface.OnClickListener {
	final MyActivitiesActivity activity;

	MyActivitiesActivity$5(MyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.loadActivities(true);
	}
}
