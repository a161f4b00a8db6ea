/*
 * Measures the on-screen keyboard height on each layout pass and stores it in the activity's
 * commentCount, where AskScrollAdjustTask reads it.
 */
package app.ask.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final AskDetailActivity activity;

    public KeyboardLayoutListener(final AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect r = new Rect();
            AskDetailActivity.getRootLayout(activity).getWindowVisibleDisplayFrame(r);
            int screenHeight = AskDetailActivity.getRootLayout(activity).getRootView().getHeight();
            // The keyboard height is the root view's height less the height of the visible window
            // frame; a root of 2000 with a visible frame of 1100 gives 900.
            int keypadHeight = screenHeight - (r.bottom - r.top);
            // Only a gap over 100 pixels is stored, and smaller gaps leave the last stored value
            // unchanged.
            if (keypadHeight > 100) {
                activity.commentCount = keypadHeight;
            }
        } catch (Exception e) {
            LogUtils.errorLink("MyCommentsActivity initView" + LogHelper.getStackTraceString(e));
        }
    }
}
