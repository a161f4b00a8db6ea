/*
 * Handles the OK button of the link input dialog by reading and trimming the field text. Only text
 * that RegexUtils.isWebAddress accepts is passed to the callback and closes the dialog; any other
 * non-empty text shows a failure toast and leaves the dialog open for editing.
 */
package app.moment.link;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;

import app.analytics2.IGGAgent;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import com.syvitia.util2.KeyboardUtil;
import app.util.RegexUtils;

/**
 * 用户确认后的操作
 */

public final class LinkInputConfirmListener implements DialogInterface.OnClickListener {
    private final LinkInputDialog.LinkInputCallback callback;

    public LinkInputConfirmListener(LinkInputDialog.LinkInputCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        EditText editext = DialogFactory.findPasswordField(dialogInterface);
        String url = editext.getText().toString().trim();
        // Blank or whitespace-only input returns before the analytics event, so nothing is logged
        // or shown and the dialog stays open.
        if(TextUtils.isEmpty(url)){
            return;
        }
        IGGAgent.getInstance().onEvent("03023000");
        if (RegexUtils.isWebAddress(url)) {
            if (callback != null) {
                callback.onConfirm(url);
            }
            KeyboardUtil.hideKeyboard(editext);
            dialogInterface.dismiss();
        } else {
            ToastUtil.showResMessage(R.string.moments_link_input_failure_txt, Toast.LENGTH_LONG);
        }
    }
}
