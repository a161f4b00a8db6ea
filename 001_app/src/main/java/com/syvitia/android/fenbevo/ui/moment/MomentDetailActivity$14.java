/*
 * Positive button of the rewards notice dialog that MomentDetailActivity$16's onMomentLoaded
 * builds. It dismisses the dialog and records an analytics event. It then opens the points and
 * rank rules page in BrowserWebActivity, with the current or default language appended to the
 * configured URL.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.module.system.MingleConfig;

final class MomentDetailActivity$14 implements DialogInterface.OnClickListener {
	
	final MomentDetailActivity activity;
	
	MomentDetailActivity$14(MomentDetailActivity a) {
		this.activity = a;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// 詳情
		IGGAgent.getInstance().onEvent("03010021");
		// 轉向標準頁面
		BrowserWebActivity.start(activity, activity.getString(R.string.me_mypoints_btn_pointsandrankrule),
				AppConfig.integralUserUrl+ MingleConfig.getLanguageOrDefault(), true, false);
	}
}
