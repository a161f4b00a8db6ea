/*
 * Positive button of the rewards dialog that MomentDetailActivity$16's onPageNext builds. It
 * dismisses the dialog and opens the same rules page as MomentDetailActivity$14, reaching the
 * activity through the outer listener. Unlike MomentDetailActivity$14, it sends no analytics
 * event.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.module.system.MingleConfig;

 final class MomentDetailActivity$16$1 implements DialogInterface.OnClickListener {
    
    final MomentDetailActivity$16 outer;
    
    MomentDetailActivity$16$1(MomentDetailActivity$16 o) {
        this.outer = o;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // 詳情
        BrowserWebActivity.start(outer.activity, outer.activity.getString(R.string.me_mypoints_btn_pointsandrankrule),
                AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
    }
}
