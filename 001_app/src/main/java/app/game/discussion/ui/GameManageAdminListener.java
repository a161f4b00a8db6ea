/*
 * Connects the admin adapter's callbacks to the management activity. Selecting an admin opens its
 * action menu through showAdminMenu. onAdminAction opens that admin's profile by userName, with
 * the fixed arguments 125 and an empty string.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageAdminActivity;

import app.game.adapter.GameAdminAdapter;
import app.game.community.AdminItem;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class GameManageAdminListener implements GameAdminAdapter.AdminActionListener {

    public final GameManageAdminActivity activity;
    public GameManageAdminListener(GameManageAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdminSelected(AdminItem admin) {
        GameManageAdminActivity.showAdminMenu(activity, admin);
    }

    @Override
    public void onAdminAction(int position, AdminItem data) {
        ProfileRouter.openProfile(activity, data.userName, 125, "");
    }
}
