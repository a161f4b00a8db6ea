package app.ui.widget;

import android.content.DialogInterface;
import android.widget.EditText;

import app.util.KeyboardUtil;
import com.syvitia.util2.LogUtils;
import bolts.CancellationTokenSource;

public final class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    public final CancellationTokenSource task;
    public final EditText editText;

    public ShareDialogDismissListener(CancellationTokenSource task2, EditText editText2) {
        this.task = task2;
        this.editText = editText2;
    }

    /**
     * The preview load is cancelled only when one was started; the source is null when the image
     * URL was already known. The keyboard shown at creation is hidden.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.debugLink("onDismiss");
        if (task != null) {
            task.cancel();
        }
        KeyboardUtil.hideSoftInput(editText);
    }
}
