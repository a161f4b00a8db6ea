/*
 * Passes a dialog's dismissal on to an optional finish callback, calling onFinish when that
 * callback is non-null and doing nothing otherwise. The detail callback it also holds is not read.
 */
package app.norberia.ui;

import android.content.DialogInterface;

import app.norberia.ui.widget.GiftDetailPresenter;

public class DismissListener implements DialogInterface.OnDismissListener {
    private final GiftDetailCallback2 detailCallback;
    private final GiftDetailPresenter.GiftActionCallback dismissCallback;

    public DismissListener(GiftDetailCallback2 detailCallback, GiftDetailPresenter.GiftActionCallback dismissCallback) {
        this.detailCallback = detailCallback;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissCallback != null) {
            dismissCallback.onFinish();
        }
    }
}
