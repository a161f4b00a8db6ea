/*
 * Runnable that, when run, passes the fragment's gift list to its banner display, so the gifts are
 * read when the task runs, not when it is created.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileFragment;

public class ProfileRefreshTask implements Runnable {
    public final NorbeRiaProfileFragment fragment;

    public ProfileRefreshTask(NorbeRiaProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NorbeRiaProfileFragment.showBannersFor(fragment, NorbeRiaProfileFragment.getGifts(fragment));
    }
}
