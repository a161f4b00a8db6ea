package app.moment.link;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class LinkInputKeyListener implements DialogInterface.OnKeyListener {
    private final LinkInputDialog.LinkInputCallback callback;

    public LinkInputKeyListener(LinkInputDialog.LinkInputCallback callback) {
        this.callback = callback;
    }

    /**
     * onClose is reported only for back key down events with a repeat count of 0. Returning false lets
     * the dialog still handle back itself.
     */
    @Override public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            if(callback != null) {
                callback.onClose();
            }
        }
        return false;
    }
}
