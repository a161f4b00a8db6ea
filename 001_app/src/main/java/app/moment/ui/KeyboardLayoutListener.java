/*
 * Detects the soft keyboard on every global layout pass. It compares the root view's height with
 * the window's visible frame, then records the keyboard height and the shown/hidden state on the
 * activity.
 */
package app.moment.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SnsDetailActivity activity;

    public KeyboardLayoutListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        try {
            Rect r = new Rect();
            SnsDetailActivity.getRootLayout(activity).getWindowVisibleDisplayFrame(r);
            int screenHeight = SnsDetailActivity.getRootLayout(activity).getRootView().getHeight();
            // Example: a root view height of 2000 with a visible frame from 0 to 1200 gives 800.
            // That is above 100, so the keyboard counts as shown and keyboardHeight becomes 800.
            int heightDifference = screenHeight - (r.bottom - r.top);
            // a hidden area taller than 100px is taken as the soft keyboard being shown
            if (heightDifference > 100) {
                // This value is rewritten on every pass while the keyboard is shown and keeps its
                // last value after the keyboard hides.
                activity.keyboardHeight = heightDifference;
                // The flag is written only when the state actually changes, not on every layout
                // pass.
                if (!SnsDetailActivity.isKeyboardShown(activity)) {
                    SnsDetailActivity.setKeyboardShown(activity, true);
                }
            } else if (SnsDetailActivity.isKeyboardShown(activity)) {
                SnsDetailActivity.setKeyboardShown(activity, false);
            }
        } catch (Exception e) {
            // Any exception is logged instead of thrown, so the layout pass carries on.
            LogUtils.error(SnsDetailActivity.TAG, LogHelper.getStackTraceString(e));
        }
    }
}
