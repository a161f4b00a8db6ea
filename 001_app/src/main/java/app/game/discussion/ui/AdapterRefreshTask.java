/*
 * Runnable that calls notifyDataSetChanged on the given fragment's adapter when run, so whoever
 * schedules it decides when the list rebinds.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;

public class AdapterRefreshTask implements Runnable {

    public final GameProfileDiscussionBaseFragment fragment;

    public AdapterRefreshTask(GameProfileDiscussionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
