/*
 * Smoothly scrolls the registration screen's scroll root to the y offset fixed at construction,
 * keeping x at 0, whenever it is run or posted.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

public class ScrollToYRunnable implements Runnable {
    public final RegistActivity activity;
    public final int targetY;

    public ScrollToYRunnable(RegistActivity activity, int targetY) {
        this.activity = activity;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        RegistActivity.getScrollRoot(activity).smoothScrollTo(0, targetY);
    }
}
