/*
 * Handles a tap on a game row in the auto-bind list. It records an analytics event, marks the
 * tapped row and game on the activity, and then compares the game's supported version with the
 * installed version. If the installed version is high enough, it opens the game through its
 * protocol URI; otherwise it shows a toast asking for a newer version.
 */
package app.setting.listener;

import app.analytics2.IGGAgent;
import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.setting.AutoBindGamesActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameInfo;

import app.chat.room.LogHelper;
import app.parse.util.ToastUtil;
import app.ui.adapter.GameListAdapter;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

public class AutoBindGamesListener implements GameListAdapter.GameClickListener {
    public final AutoBindGamesActivity activity;

    public AutoBindGamesListener(AutoBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameClick(GameInfo item, int position) {
        // A null item returns before any event is recorded or any selection changes.
        if (item == null)
            return;

        // The analytics event differs depending on whether the screen was opened from a chat jump.
        if (AutoBindGamesActivity.getFromChatJump(activity)) {
            IGGAgent.getInstance().onEvent("04020554");
        } else {
            IGGAgent.getInstance().onEvent("04020102");
        }

        // The footer view and the selected game are stored on the activity first, and every later
        // step reads the game back from there.
        AutoBindGamesActivity.setFooterView(activity,
                activity.getChildView(position, AutoBindGamesActivity.getGameListView(activity)));
        AutoBindGamesActivity.setSelectedGame(activity, item);

        // Opening needs installed version >= supported version: supported 5 with installed 7 opens
        // the game, while supported 5 with installed 4 falls to the version toast.
        if (AutoBindGamesActivity.getSelectedGame(activity).getSupportVersion() <=
                activity.getPresenter().getInstalledVersion(AutoBindGamesActivity.getSelectedGame(activity).getGamePkg())) {
            try {
                // Open protocol
                Uri i = Uri.parse(AutoBindGamesActivity.getSelectedGame(activity).getGamePro());
                // The extras pass the activity's localized authorization strings, so the receiving
                // game can show the dialog text in this app's language.
                Intent intent = new Intent("android.intent.action.VIEW", i);
                intent.putExtra("RES_IGG_ID", activity.getString(R.string.me_txt_tiedgame_id));
                intent.putExtra("RES_AUTH_LABEL", activity.getString(R.string.me_txt_tiedgame_auth));
                intent.putExtra("RES_AUTH_CONTENT", activity.getString(R.string.me_txt_tiedgame_auth_1));
                intent.putExtra("RES_AUTH_BUTTON", activity.getString(R.string.me_btn_tiedgame_auth));
                intent.putExtra("RES_AUTH_WAITTING", activity.getString(R.string.me_txt_tiedgame_loading));
                intent.putExtra("RES_AUTH_CANCEL", activity.getString(R.string.btn_cancel));
                intent.putExtra("RES_ATUH_WG_VERSION", AppUtil.getVersionCode(activity));
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any exception from parsing or launching, such as ActivityNotFoundException when
                // no app handles the URI, is logged with the package, installed version and stack
                // trace, and the user sees a protocol error toast.
                Logger.logLinkError("AutoBindGamesActivity  gamepak:"
                        + AutoBindGamesActivity.getSelectedGame(activity).getGamePkg()
                        + "game version:" + activity.getPresenter()
                        .getInstalledVersion(AutoBindGamesActivity.getSelectedGame(activity).getGamePkg())
                        + "startActivity Exception = "
                        + LogHelper.getStackTraceString(e));
                ToastUtil.showShort(activity.getString(R.string.me_err_tiedgame_protocolerror));
            }
        } else {
            ToastUtil.showShort(activity.getString(R.string.me_txt_tiedgame_version,
                    AutoBindGamesActivity.getSelectedGame(activity).getGameName()));
        }
    }
}
