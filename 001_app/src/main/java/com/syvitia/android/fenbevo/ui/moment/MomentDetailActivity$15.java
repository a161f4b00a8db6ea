/*
 * Negative button of the rewards notice dialog that MomentDetailActivity$16's onMomentLoaded
 * builds. It dismisses the dialog and records an analytics event, and changes nothing else on the
 * screen.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;


final class MomentDetailActivity$15 implements DialogInterface.OnClickListener {
    
    final MomentDetailActivity activity;
    
    MomentDetailActivity$15(MomentDetailActivity a) {
        this.activity = a;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // 稍後
        IGGAgent.getInstance().onEvent("03010022");
    }
}
