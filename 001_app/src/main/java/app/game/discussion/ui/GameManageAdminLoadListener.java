package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageAdminActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Uses the same network branch as the admin refresh, but calls reloadAdmins when the check passes.
 */
public class GameManageAdminLoadListener implements d_2 {

    public final GameManageAdminActivity activity;
    public GameManageAdminLoadListener(GameManageAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        if (!activity.checkNetwork(false)) {
            GameManageAdminActivity.loadAdmins(activity, false);
        } else {
            GameManageAdminActivity.reloadAdmins(activity);
        }
    }
}
