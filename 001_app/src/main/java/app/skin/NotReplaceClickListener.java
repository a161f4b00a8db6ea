/*
 * Handles the join dialog's cancel button: it closes the dialog, then shows the
 * peeling_notreplace_txt_msg string as a toast.
 */
package app.skin;

import android.content.DialogInterface;

import app.parse.util.ToastUtil;

import com.syvitia.android.pelvobex.R;

public final class NotReplaceClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.showResMessage(R.string.peeling_notreplace_txt_msg, 1);
    }
}
