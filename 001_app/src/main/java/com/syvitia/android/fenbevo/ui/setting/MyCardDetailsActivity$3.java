/*
 * Click listener for the detail screen's go button. It records an analytics event, shows the
 * waiting progress and sends an account updateUserInfo request. That request sets all four head
 * image fields to the same card image URL. The progress is closed again in
 * MyCardDetailsActivity$1.
 */
package com.syvitia.android.fenbevo.ui.setting;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.account.ModUserInfoBuilder;

final class MyCardDetailsActivity$3 implements View.OnClickListener {
	final MyCardDetailsActivity myCardDetailsActivity;

	MyCardDetailsActivity$3(MyCardDetailsActivity activity) {
		myCardDetailsActivity = activity;
	}

	@Override
	public void onClick(View view) {
		IGGAgent.getInstance().onEvent("04020457");
		myCardDetailsActivity.showProgressRes(R.string.msg_waiting, true);
		myCardDetailsActivity.getPresenter();
		String cardImageUrl = myCardDetailsActivity.cardImageUrl;
		CoreModuleHolder.getInstance().getAccountModule().updateUserInfo(
				new ModUserInfoBuilder().setHeadImgInfo(cardImageUrl, cardImageUrl, cardImageUrl, cardImageUrl));
	}
}
