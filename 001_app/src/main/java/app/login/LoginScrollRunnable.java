/*
 * Scrolls the login screen's root scroll view so that a target y position lands at the bottom edge
 * of the visible area, moved up by an offset.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;

public class LoginScrollRunnable implements Runnable {

    public final int[] location;
    public final int offset;
    public final LoginActivity loginActivity;

    public LoginScrollRunnable(LoginActivity activity, int[] location, int offset) {
        loginActivity = activity;
        this.location = location;
        this.offset = offset;
    }

    @Override
    public void run() {
        // A stored value of 0 is replaced by location[1], the y passed in, and later runs reuse
        // the stored value.
        if (LoginActivity.getErrorCode(loginActivity) == 0) {
            LoginActivity.setErrorCode(loginActivity, location[1]);
        }
        // For example, y 1500 with a view height of 1000 gives 500; y 800 gives -300, which is
        // clamped to 0, so an offset of 40 makes the target -40.
        int scroll = LoginActivity.getErrorCode(loginActivity)
                - LoginActivity.getRootScrollView(loginActivity).getMeasuredHeight();
        if (scroll < 0) {
            scroll = 0;
        }
        LoginActivity.getRootScrollView(loginActivity).smoothScrollTo(0, scroll - offset);
    }
}
