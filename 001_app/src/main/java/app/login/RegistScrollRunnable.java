/*
 * Scrolls the registration screen's scroll root toward a tracked view. The target is the second
 * entry of the activity's location array minus the root's measured height, clamped at 0. For
 * example, 900 and 600 scroll to 300, while 400 and 600 scroll to 0.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

public class RegistScrollRunnable implements Runnable {
    public final RegistActivity activity;

    public RegistScrollRunnable(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] location = RegistActivity.getLocation(activity);
        int view_scroll_y = location[1]
                - RegistActivity.getScrollRoot(activity).getMeasuredHeight();
        if (view_scroll_y < 0) {
            view_scroll_y = 0;
        }
        RegistActivity.getScrollRoot(activity).smoothScrollTo(0, view_scroll_y);
    }
}
