package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.ClassifyGameListActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Reloads the game list for the activity's group.
 */
public class ClassifyGameRefreshListener implements d_2 {

    private final ClassifyGameListActivity activity;

    public ClassifyGameRefreshListener(ClassifyGameListActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes false to loadGames.
     */
    @Override
    public void a(a_2 source) {
        activity.getPresenter().loadGames(false, ClassifyGameListActivity.getGroupId(activity));
    }
}
