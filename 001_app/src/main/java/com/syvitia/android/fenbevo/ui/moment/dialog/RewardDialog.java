/*
 * Shows a dialog with the number of points a post costs and calls the given PayConfirmListener
 * only when OK is pressed. The cost is written into this instance's pointView. The callback is
 * stored on a separate new RewardDialog, which the OK handler reads.
 */
package com.syvitia.android.fenbevo.ui.moment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;

public final class RewardDialog {
    PayConfirmListener callback;
    private TextView pointView;

    public interface PayConfirmListener {
        void onConfirm();
    }

    public final Dialog showPayDialog(final Context context, int needpoint, PayConfirmListener cb) {
        // The OK handler reads callback from this local instance, so the callback field on this
        // instance is not set here.
        final RewardDialog rewardDialog = new RewardDialog();
        View contentView = View.inflate(context, R.layout.dialog_post_point_pay, null);
        this.pointView = (TextView) contentView.findViewById(R.id.tv_point);
        this.pointView.setText(String.valueOf(needpoint));
        rewardDialog.callback = cb;
        Dialog dialog = DialogUtils.createCustomViewDialog(context, R.string.circle_posts_txt_pay, contentView, R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // cb must be non-null, because it is called after dismissing without any check.
                rewardDialog.callback.onConfirm();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        // lets the dialog take input-method focus
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A touch outside the dialog does not close it; the buttons handle closing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The dialog is already showing when it is returned, so the caller can keep it in order to
        // dismiss it later.
        return dialog;
    }
}
