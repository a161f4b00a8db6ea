/*
 * Dismisses the dialog first, then passes the fragment's getSafeActivity() result to
 * SpanUtils.quitGroupResult. The button index is not read.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.utils.SpanUtils;

final class TimeLineQuitGroupListener implements DialogInterface.OnClickListener {
    TimeLineQuitGroupListener(TimeLineFragment fragment) {
        this.fragment = fragment;
    }

    final TimeLineFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SpanUtils.quitGroupResult(fragment.getSafeActivity());
    }
}
