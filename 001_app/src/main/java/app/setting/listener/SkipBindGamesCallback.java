/*
 * Handles the three actions of GameBindAdapter on SkipBindGamesActivity. onBindGame shows a
 * download prompt wired to GameDownloadClickListener, and onOpenGame opens
 * ShowAllBindGamesActivity for the game. onInstallGame launches the installed game through its
 * protocol URI with authorization texts, or shows a toast that the installed version is too old.
 */
package app.setting.listener;

import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.setting.ShowAllBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.SkipBindGamesActivity;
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

public class SkipBindGamesCallback implements GameBindAdapter.GameBindListener {

    /**
     * Package-visible; GameDownloadClickListener reads it through the callback to get a launching
     * context.
     */
    final SkipBindGamesActivity activity;

    public SkipBindGamesCallback(SkipBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindGame(GameInfo gameInfo) {
        // Only the positive download button gets a listener; the cancel button is given null.
        DialogFactory.createNoticeMessageResDialog(activity,
                R.string.me_txt_tiedgame_googleplay,
                R.string.common_download,
                R.string.btn_cancel,
                new GameDownloadClickListener(this, gameInfo),
                null).show();
    }

    @Override
    public void onOpenGame(GameInfo gameInfo) {
        // The two false flags are passed unchanged, while the chat-jump flag follows the current
        // screen.
        ShowAllBindGamesActivity.start(activity,
                gameInfo.getGameName(),
                gameInfo.getGameItemId(),
                false, false, SkipBindGamesActivity.isChatJump(activity));
    }

    @Override
    public void onInstallGame(GameInfo gameInfo) {
        // The analytics event differs depending on whether this screen was opened from chat.
        if (SkipBindGamesActivity.isChatJump(activity)) {
            IGGAgent.getInstance().onEvent("04020554");
        } else {
            IGGAgent.getInstance().onEvent("04020102");
        }
        if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
            return;
        }
        // Stored on the activity before the version check, so SkipBindConfirmListener later reads
        // the same GameInfo when it retries the bind.
        SkipBindGamesActivity.setGameInfo(activity, gameInfo);
        // The game counts as usable when its minimum supported version is at most the version code
        // the presenter reports; for example, support 5 with installed 7 launches, and with
        // installed 3 it shows the version toast.
        if (SkipBindGamesActivity.getGameInfo(activity).getSupportVersion()
                <= activity.getPresenter().getVersionCode(SkipBindGamesActivity.getGameInfo(activity).getGamePkg())) {
            // 游戏已安装
            try {
                // Uri.parse and startActivity can throw, for example when no installed app handles
                // the URI; any exception is logged and shown as a protocol-error toast.
                Uri uri = Uri.parse(SkipBindGamesActivity.getGameInfo(activity).getGamePro());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The extras carry localized texts and this app's version code to the app that
                // handles the URI; the key strings are sent exactly as written.
                intent.putExtra("RES_IGG_ID", activity.getString(R.string.me_txt_tiedgame_id));
                intent.putExtra("RES_AUTH_LABEL", activity.getString(R.string.me_txt_tiedgame_auth));
                intent.putExtra("RES_AUTH_CONTENT", activity.getString(R.string.me_txt_tiedgame_auth_1));
                intent.putExtra("RES_AUTH_BUTTON", activity.getString(R.string.me_btn_tiedgame_auth));
                intent.putExtra("RES_AUTH_WAITTING", activity.getString(R.string.me_txt_tiedgame_loading));
                intent.putExtra("RES_AUTH_CANCEL", activity.getString(R.string.btn_cancel));
                intent.putExtra("RES_ATUH_WG_VERSION", AppUtil.getVersionCode(activity));
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.logError(SkipBindGamesActivity.class.getSimpleName(),
                        LogHelper.getStackTraceString(e));
                ToastUtil.showShort(activity.getString(R.string.me_err_tiedgame_protocolerror));
            }
        } else {
            ToastUtil.showShort(activity.getString(R.string.me_txt_tiedgame_version,
                    SkipBindGamesActivity.getGameInfo(activity).getGameName()));
        }
    }

}
