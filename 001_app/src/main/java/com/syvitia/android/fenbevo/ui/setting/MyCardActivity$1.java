/*
 * Applies GameCardPresenter results to MyCardActivity. A loaded page replaces or extends
 * cardAdapter's items, depending on isRefresh. noDataView follows the adapter's item count. Every
 * method ends in setRefreshing, which forwards its flag to the pull helper's finishLoadMore.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.presenter.GameCardPresenter.GameCardCallback;
import com.syvitia.im.core.dao.model.GameCardInfo;

import java.util.List;

/**
 * Result callback for the card grid. Empty and error results only end the refresh, so the grid
 * keeps its current rows.
 */
final class MyCardActivity$1 implements GameCardCallback {
	final MyCardActivity myCardActivity;

	MyCardActivity$1(MyCardActivity activity) {
		myCardActivity = activity;
	}

	@Override
	public void onEmpty() {
		myCardActivity.setRefreshing(false);
	}

	@Override
	public void onCardsError(int errorcode) {
		// An error passes true to finishLoadMore, whereas onEmpty passes false.
		myCardActivity.setRefreshing(true);
	}

	@Override
	public void onCardsLoaded(boolean isRefresh, boolean loadData, List<GameCardInfo> gameCards) {
		if (isRefresh) {
			myCardActivity.cardAdapter.setItems(gameCards);
		} else {
			myCardActivity.cardAdapter.addItems(gameCards);
		}

		myCardActivity.cardAdapter.notifyDataSetChanged();
		// Uses the adapter's whole item list, not this page. Example: an empty load-more page
		// after 6 cards keeps noDataView hidden.
		List<GameCardInfo> items = myCardActivity.cardAdapter.getItems();
		if (items != null && items.size() != 0) {
			myCardActivity.noDataView.setVisibility(View.GONE);
		} else {
			myCardActivity.noDataView.setVisibility(View.VISIBLE);
		}

		// The presenter's loadData flag becomes the finishLoadMore argument.
		myCardActivity.setRefreshing(loadData);
	}
}
