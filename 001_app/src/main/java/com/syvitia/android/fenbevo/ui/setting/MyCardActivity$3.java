/*
 * Load-more handler for MyCardActivity that requests the next page with loadGameCards(false). It
 * does so only when checkLogin(true) passes and the adapter already holds cards.
 */
package com.syvitia.android.fenbevo.ui.setting;

import com.syvitia.android.fenbevo.ui.setting.presenter.GameCardPresenter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.List;

final class MyCardActivity$3 implements LoadMoreHandler {
	final MyCardActivity myCardActivity;

	MyCardActivity$3(MyCardActivity activity) {
		myCardActivity = activity;
	}

	@Override
	public void onLoadMore(LoadMoreContainer container) {
		List items = myCardActivity.cardAdapter.getItems();
		if (this.myCardActivity.checkLogin(true) && items != null) {
			// With no cards yet there is nothing to page after, so only finishLoadMore(false)
			// runs. A null list takes the else branch and gets the same call.
			if (items.isEmpty()) {
				this.myCardActivity.setRefreshing(false);
			} else {
				((GameCardPresenter) this.myCardActivity.getPresenter()).loadGameCards(false);
			}

		} else {
			this.myCardActivity.setRefreshing(false);
		}
	}
}
