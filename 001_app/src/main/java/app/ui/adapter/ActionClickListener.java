/*
 * Click listener that sends every click to the onActionClick callback of the given
 * MomentNoticeAdapter, read through its static getListener accessor.
 */
package app.ui.adapter;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final MomentNoticeAdapter adapter;

    public ActionClickListener(MomentNoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MomentNoticeAdapter.getListener(adapter).onActionClick();
    }
}
