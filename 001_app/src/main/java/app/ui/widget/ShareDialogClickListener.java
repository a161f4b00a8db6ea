/*
 * Positive-button handler for the link share dialog that passes the URL, the page bean and the
 * trimmed text from the edit box to the share listener.
 */
package app.ui.widget;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.app.common.model.HtmlBean;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final ShareDialogs.ShareListener listener;
    public final HtmlBean bean;
    public final String url;

    public ShareDialogClickListener(EditText editText, ShareDialogs.ShareListener listener, String url, HtmlBean bean) {
        this.editText = editText;
        this.listener = listener;
        this.url = url;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Because of the trim, input made only of spaces arrives as an empty message.
        String sendMsg = this.editText.getText().toString().trim();
        // If there is no listener, the click does nothing here.
        if (this.listener != null) {
            listener.onShare(url, bean, sendMsg);
        }
    }
}
