/*
 * Shows a confirmation dialog with a point amount and calls a PointPayListener when the user
 * confirms. showPayDialog binds the amount text on this instance but keeps the listener on a fresh
 * PointPayDialog. PointPayOkListener reads that listener back when OK is pressed.
 */
package moment.point;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;

/**
 * @Title: PointPayDialog.java
 * @Description: 支付点数dialog
 */
public class PointPayDialog {

    public PointPayListener listener;
    public TextView pointText;

    public interface PointPayListener {
        void onConfirm();
    }

    public static PointPayListener getListener(PointPayDialog dialog) {
        return dialog.listener;
    }

    public final void bindViews(View view) {
        pointText = (TextView) view.findViewById(R.id.tv_point);
    }

    public Dialog showPayDialog(Context context, int point, PointPayListener listener) {
        final PointPayDialog dialog = new PointPayDialog();
        final View subView = View.inflate(context, R.layout.dialog_post_point_pay, null);
        bindViews(subView);
        // The amount is shown as plain decimal text; for example, 25 becomes "25".
        pointText.setText(String.valueOf(point));
        dialog.listener = listener;
        Dialog dlg = DialogFactory.createResTitleViewDialog(context, R.string.circle_posts_txt_pay, subView,
                R.string.btn_ok, R.string.btn_cancel,
                new PointPayOkListener(this, dialog), new PointPayCancelListener(this));
        // Clearing this flag lets the dialog window take input-method focus.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Taps outside the dialog do not close it.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        return dlg;
    }
}
