/*
 * Runnable that asks the main activity's tab manager to check the login state when it runs,
 * keeping a reference to the activity until then.
 */
package app.main.ui;

import com.syvitia.android.fenbevo.ui.main.MainActivity;

public class MainDeferredInitRunnable implements Runnable {
    public final MainActivity mainActivity;

    public MainDeferredInitRunnable(MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }

    @Override
    public void run() {
        mainActivity.getTabManager().checkLoginState();
    }
}
