/*
 * Handles GameCardPresenter outcomes for MyCardDetailsActivity, whose go button shows the waiting
 * progress that these methods close. onEmpty reports success and closes the screen. onCardsError
 * shows the message ErrorMessages gives for the code. Card list results are ignored.
 */
package com.syvitia.android.fenbevo.ui.setting;

import com.syvitia.android.fenbevo.ui.setting.presenter.GameCardPresenter.GameCardCallback;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.GameCardInfo;

import java.util.List;

final class MyCardDetailsActivity$1 implements GameCardCallback {
	final MyCardDetailsActivity myCardDetailsActivity;

	MyCardDetailsActivity$1(MyCardDetailsActivity activity) {
		myCardDetailsActivity = activity;
	}

	@Override
	public void onEmpty() {
		myCardDetailsActivity.showProgressRes(R.string.msg_waiting, false);
		ToastUtil.showMessageRes(R.string.msg_operated_succ);
		myCardDetailsActivity.finish();
	}

	@Override
	public void onCardsError(int errorcode) {
		myCardDetailsActivity.showProgressRes(R.string.msg_waiting, false);
		ToastUtil.showMessage(ErrorMessages.getErrorMessage(errorcode));
	}

	@Override
	public void onCardsLoaded(boolean isRefresh, boolean loadData, List<GameCardInfo> gameCards) {
	}
}
