/*
 * A dialog with no title bar, in the UnionDialogNormalStyle theme, that is the click listener for
 * its own views: each click it receives closes the dialog and then reports the clicked view's id
 * to the OnActionListener passed in.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.syvitia.android.pelvobex.R;

public final class ActionDialog extends Dialog implements View.OnClickListener {
    private OnActionListener listener;
    private Context mContext;
    Window window = null;

    public ActionDialog(Context context, OnActionListener actionListener) {
        super(context, R.style.UnionDialogNormalStyle);
        mContext = context;
        listener = actionListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed first, so the callback runs with the dialog already closing.
        dismiss();
        if (listener != null) {
            listener.onActionSelected(v.getId());
        }
    }

    public interface OnActionListener {
        void onActionSelected(int actionId);
    }
}
