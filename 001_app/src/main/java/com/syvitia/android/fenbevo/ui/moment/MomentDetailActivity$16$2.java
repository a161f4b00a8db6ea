/*
 * Negative button of the rewards dialog built in onPageNext; unlike MomentDetailActivity$15, it
 * only dismisses the dialog and logs no event.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;

 final class MomentDetailActivity$16$2 implements DialogInterface.OnClickListener {
    
    final MomentDetailActivity$16 outer;
    
    MomentDetailActivity$16$2(MomentDetailActivity$16 o) {
        this.outer = o;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
