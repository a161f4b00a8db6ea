/*
 * Handles game actions from the bind-games list. A bind action shows a dialog that offers to
 * download the game. An install action logs an event chosen by whether the screen was opened from
 * chat, checks login and stores the game as the activity's selected game. If the installed version
 * is new enough, it then opens the game's own link with labels for its auth screen. Open actions
 * do nothing.
 */
package app.setting.listener;

import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.setting.ShowAllBindGamesActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameInfo;

import app.analytics2.IGGAgent;
import app.chat.room.LogHelper;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.ui.adapter.GameBindAdapter;
import app.ui.dialog.DialogFactory;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

public class ShowAllBindGamesCallback implements GameBindAdapter.GameBindListener {
    public final ShowAllBindGamesActivity activity;

    public ShowAllBindGamesCallback(ShowAllBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindGame(GameInfo item) {
        DialogFactory.createNoticeMessageResDialog(activity, R.string.me_txt_tiedgame_googleplay,
            R.string.common_download, R.string.btn_cancel,
            new GameDownloadDialogListener(this, item), null).show();

    }

    @Override
    public void onInstallGame(GameInfo item) {
        if (ShowAllBindGamesActivity.getChatJump(activity)) {
            IGGAgent.getInstance().onEvent("04020554");
        } else {
            IGGAgent.getInstance().onEvent("04020102");
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        // The game is stored before the version check; the bind confirm listener reads this
        // selected game later when it binds the account.
        ShowAllBindGamesActivity.setSelectedGame(activity, item);
        // For example, a support version of 20 with installed code 25 opens the game, while 30
        // against 25 shows the version toast with the game's name.
        if (ShowAllBindGamesActivity.getSelectedGame(activity).getSupportVersion() <= activity.getPresenter().getInstalledVersionCode(ShowAllBindGamesActivity.getSelectedGame(activity).getGamePkg())) {

            try {
                // The game's link is parsed and opened with ACTION_VIEW; anything thrown,
                // including no app to handle it, is logged and reported with a protocol-error
                // toast.
                Uri uri = Uri.parse(ShowAllBindGamesActivity.getSelectedGame(activity).getGamePro());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // These extras pass localized labels to the receiving app; their string keys must
                // match what that app reads.
                intent.putExtra("RES_IGG_ID", activity.getString(R.string.me_txt_tiedgame_id));
                intent.putExtra("RES_AUTH_LABEL", activity.getString(R.string.me_txt_tiedgame_auth));
                intent.putExtra("RES_AUTH_CONTENT", activity.getString(R.string.me_txt_tiedgame_auth_1));
                intent.putExtra("RES_AUTH_BUTTON", activity.getString(R.string.me_btn_tiedgame_auth));
                intent.putExtra("RES_AUTH_WAITTING", activity.getString(R.string.me_txt_tiedgame_loading));
                intent.putExtra("RES_AUTH_CANCEL", activity.getString(R.string.btn_cancel));

                // The app's own version code is sent along with the labels.
                intent.putExtra("RES_ATUH_WG_VERSION", AppUtil.getVersionCode(activity));

                activity.startActivity(intent);
            } catch (Exception ex) {
                Logger.logError("ShowAllBindGamesActivity", LogHelper.getStackTraceString(ex));
                ToastUtil.showShort(activity.getString(R.string.me_err_tiedgame_protocolerror));
            }

        } else {
            ToastUtil.showShort(activity.getString(R.string.me_txt_tiedgame_version, ShowAllBindGamesActivity.getSelectedGame(activity).getGameName()));

        }
    }

    @Override
    public void onOpenGame(GameInfo item) {

    }
}
