/*
 * A dismiss hook installed by GameToolsPopup that calls dismiss on the popup's window again when a
 * dismissal is reported.
 */
package app.chat.extend.listeners;

import android.widget.PopupWindow;

public class GameToolsDismissListener implements PopupWindow.OnDismissListener {
    public final GameToolsPopup popup;

    public GameToolsDismissListener(GameToolsPopup toolsPopup) {
        popup = toolsPopup;
    }

    @Override
    public void onDismiss() {
        GameToolsPopup.getPopupWindow(popup).dismiss();
    }
}
