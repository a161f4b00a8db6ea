package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageApplyActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Uses the same network branch as the apply refresh, but calls reloadApplies when the check
 * passes.
 */
public class GameManageApplyLoadListener implements d_2 {

    public final GameManageApplyActivity activity;
    public GameManageApplyLoadListener(GameManageApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        if (!activity.checkNetwork(false)) {
            GameManageApplyActivity.loadApplies(activity, false);
        } else {
            GameManageApplyActivity.reloadApplies(activity);
        }
    }
}
