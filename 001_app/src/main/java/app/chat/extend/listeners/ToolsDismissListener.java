/*
 * A dismiss hook for MiniGamePopup that calls dismiss on that popup's window when a dismissal is
 * reported.
 */
package app.chat.extend.listeners;

import android.widget.PopupWindow;

public class ToolsDismissListener implements PopupWindow.OnDismissListener {

    public final MiniGamePopup popup;

    public ToolsDismissListener(MiniGamePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        MiniGamePopup.getPopup(popup).dismiss();
    }
}
