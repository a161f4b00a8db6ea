/*
 * Builds the dialog where a user types a link, wiring the confirm, cancel and back-key listeners
 * to one callback. showWithClipboard may prefill the field from the clipboard, then create either
 * selects the given text or seeds a scheme prefix.
 */
package app.moment.link;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvitia.android.pelvobex.R;

import app.chat.room.LogHelper;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;
import com.syvitia.util2.KeyboardUtil;
import app.util.Logger;
import app.util.RegexUtils;

public class LinkInputDialog {

    public static Dialog create(Context context, String url, LinkInputCallback callback) {
        Dialog dialog = DialogFactory.createInputDialogRes(context,
                R.string.moments_link_input_txt, R.string.btn_ok, R.string.btn_cancel, false, 0, new LinkInputConfirmListener(callback), new LinkInputCancelListener(callback));
        EditText editText = DialogFactory.findPasswordField(dialog);
        editText.setText(url);
        if(!TextUtils.isEmpty(editText.getText())){
            Selection.selectAll(editText.getText());
        } else {
            editText.setText("http://");
            editText.setSelection(editText.getText().length());
        }
        dialog.setOnKeyListener(new LinkInputKeyListener(callback));
        editText.requestFocus();
        KeyboardUtil.showKeyboard(editText);
        return dialog;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void showWithClipboard(final Context context, String lastUrl, LinkInputCallback callback) {
        // The stored last url only decides whether the clipboard text is new; it is never put in
        // the field itself.
        String url = CoreProvider.getInstance().getUrlStore().getLastUrl();
        if (TextUtils.isEmpty(lastUrl) && DeviceUtils.isSdkAtLeast11()) {
            try {
                ClipboardManager cliptext = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // getText returns null when the clipboard holds no text; the resulting exception
                // is caught below, logged, and the dialog opens with an empty field.
                String text = cliptext.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (RegexUtils.isValidUrl(text)) {
                        if (!text.equals(url)) {
                            CoreProvider.getInstance().getUrlStore().saveLastUrl(text);
                            lastUrl = text;
                        }
                    }
                }
            } catch (Exception | NoClassDefFoundError e) {
                Logger.logError("EnterUrlDialog", LogHelper.getStackTraceString(e));
            }
        }
        Dialog dialog = create(context, lastUrl, callback);
        dialog.show();
    }

    public interface LinkInputCallback {
        void onClose();
        void onConfirm(String linkUrl);
    }
}
