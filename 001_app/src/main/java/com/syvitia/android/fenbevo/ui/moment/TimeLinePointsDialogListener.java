/*
 * Handles the earn button of the reward dialog. It dismisses the dialog, logs an analytics event,
 * and opens BrowserWebActivity on the points rule page. That page's URL is
 * AppConfig.integralUserUrl followed by the current or default language.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.module.system.MingleConfig;

final class TimeLinePointsDialogListener implements DialogInterface.OnClickListener {

    TimeLinePointsDialogListener(final TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final void onClick(DialogInterface dia, int which) {
        dia.dismiss();
        IGGAgent.getInstance().onEvent("03010021");
        BrowserWebActivity.start(fragment.getActivity(), fragment.getString(R.string.me_mypoints_btn_pointsandrankrule), AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);

    }
}
