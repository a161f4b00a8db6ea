/*
 * Runnable that, when run, hides the clear icon of the given activity's game search field and does
 * nothing else.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;

public class GameSelectClearTask implements Runnable {

    public final UnionSelectGameActivity activity;

    public GameSelectClearTask(UnionSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UnionSelectGameActivity.getSearchEdit(activity).setClearIconVisible(false);
    }
}
