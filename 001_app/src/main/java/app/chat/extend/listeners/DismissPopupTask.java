/*
 * Runnable that closes a popup window when run; it does nothing if the window is null or already
 * closed, so running it late or twice has no effect.
 */
package app.chat.extend.listeners;

import android.widget.PopupWindow;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;

public class DismissPopupTask implements Runnable {

    public final VoiceFragemtForNotice fragment;

    public final PopupWindow popupWindow;

    public DismissPopupTask(VoiceFragemtForNotice fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
