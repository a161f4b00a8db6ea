/*
 * Runs when the big panel's exit animation ends: it removes the big window first, then shows the
 * small window with type 0.
 */
package app.assist.floatwindow;

import android.util.Log;

/** 移除大悬浮框回调 */
public final class RemoveBigWindowCallback implements AssistBigFloatView.AnimEndCallback {
    @Override
    public void onAnimEnd() {
        Log.d("FloatWindowManager", "removeBigWindow:onAnimEnd:");
        FloatWindowManager.removeBigWindow();
        FloatWindowManager.showSmallWindow(0);
    }
}
