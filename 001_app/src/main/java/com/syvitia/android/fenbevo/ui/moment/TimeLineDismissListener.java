/*
 * Dialog button handler that dismisses the dialog and logs a fixed analytics event.
 * TimeLineMomentListener.onPageNext attaches it as the reward dialog's later button.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;


final class TimeLineDismissListener implements DialogInterface.OnClickListener {

    TimeLineDismissListener(final TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final void onClick(DialogInterface dia, int which) {
        dia.dismiss();
        IGGAgent.getInstance().onEvent("03010022");
    }
}
