/*
 * Handles a button on the dialog shown by the enclosing TimeLineFragment$18. It dismisses the
 * dialog and opens the in-app browser on the points and rank rules page, built from the configured
 * base URL plus the current or default language.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.module.system.MingleConfig;

final class TimeLineFragment$18$1 implements DialogInterface.OnClickListener {
    final TimeLineFragment$18 parent;

    TimeLineFragment$18$1(TimeLineFragment$18 timeLineFragment$18) {
        this.parent = timeLineFragment$18;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BrowserWebActivity.start(this.parent.fragment.getHostActivity(), this.parent.fragment.getString(R.string.me_mypoints_btn_pointsandrankrule), AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
    }
}
