/*
 * Pull-down handler for MyCardActivity. When checkLogin(true) passes, it asks GameCardPresenter
 * for the first page with loadGameCards(true). Otherwise it only calls setRefreshing(false).
 */
package com.syvitia.android.fenbevo.ui.setting;

import com.syvitia.android.fenbevo.ui.setting.presenter.GameCardPresenter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

final class MyCardActivity$2 extends PtrDefaultHandler {
	final MyCardActivity myCardActivity;

	MyCardActivity$2(MyCardActivity activity) {
		myCardActivity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (!this.myCardActivity.checkLogin(true)) {
			this.myCardActivity.setRefreshing(false);
		} else {
			((GameCardPresenter) this.myCardActivity.getPresenter()).loadGameCards(true);
		}
	}
}
