/*
 * Closes the dialog shown by the enclosing TimeLineFragment$18 and does nothing else.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;

final class TimeLineFragment$18$2 implements DialogInterface.OnClickListener {
    final TimeLineFragment$18 parent;

    TimeLineFragment$18$2(TimeLineFragment$18 timeLineFragment$18) {
        this.parent = timeLineFragment$18;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
