/*
 * Handles a pick in the action menu for one admin. Only the entry whose id equals
 * R.string.gamepage_txt_mod7 does anything. After the login check passes, it fills
 * gamepage_txt_mod8 with the admin's nickname and shows a notice dialog. The dialog's
 * GameManageAdminRemoveDialogListener reads this object's activity and adminUser to carry out the
 * removal.
 */
package app.game.discussion.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.game.GameManageAdminActivity;
import com.syvitia.android.pelvobex.R;

import app.game.community.AdminItem;
import app.login.tips.LoginTipsManager;
import app.ui.dialog.DialogFactory;

public class GameManageAdminItemClickListener implements AdapterView.OnItemClickListener {

    public final GameManageAdminActivity activity;
    public final AdminItem adminUser;
    public GameManageAdminItemClickListener(GameManageAdminActivity activity, AdminItem adminUser) {
        this.activity = activity;
        this.adminUser = adminUser;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu item id holds a string resource id, so it is narrowed to int and compared with
        // R.string values.
        int menuId = (int) id;
        if (menuId == R.string.gamepage_txt_mod7) {
            if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
                return;
            }
            String message = String.format(activity.getString(R.string.gamepage_txt_mod8), adminUser.nickName);
            DialogFactory.createNoticeDialog(activity, message, R.string.btn_ok, R.string.btn_cancel, new GameManageAdminRemoveDialogListener(this), null).show();
        }
    }
}
