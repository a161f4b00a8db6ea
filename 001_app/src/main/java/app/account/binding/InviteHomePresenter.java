/*
 * Backs the invite home screen. It starts invite stats and update checks, whose callbacks
 * InviteStatsCallback and UpdateCheckCallback report to the view. clearRecent registers
 * InviteBadgeCallback and HomeRefreshListener so later count and badge changes arrive. The other
 * methods read state synchronously from core modules and MingleConfig: whether a newer stored
 * version exists, whether unbound games remain after the saved filter, and whether the account
 * carries identity flag 1.
 */
package app.account.binding;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.chat.room.ConvertUtil;
import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;
import app.skin.SkinUtils;
import com.syvitia.util2.AppUtil;

import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.model.GameInfoBean;

import java.util.ArrayList;
import java.util.List;

public class InviteHomePresenter extends BasePresenter {
    public InviteHomeView view;
    public int currentPage = 1;

    public InviteHomePresenter(InviteHomeView view) {
        this.view = view;
    }

    public boolean canInvite(long chatLogCount) {
        return CoreProvider.getInstance().getChatModule().canInvite(chatLogCount);
    }

    public void loadInviteStats() {
        InviteStatsCallback callback = new InviteStatsCallback(this, getRouter());
        // Always asks for the first page, with skip 0.
        CoreProvider.getInstance().getInviteModule().loadInviteStats(0, callback);
    }

    /**
     * Checks for an app update with the current skin id.
     */
    public void requestUpdateCheck() {
        int skinId = SkinUtils.getCurrentSkinId(getAppContext());
        // Either of these two skin ids is sent as 0; any other id goes to the update module
        // unchanged.
        if (skinId == 1000000 || skinId == 1000001) {
            skinId = 0;
        }
        CoreProvider.getInstance().getUpdateModule().checkUpdate(skinId, new UpdateCheckCallback(this, getRouter()));
    }

    public boolean isNewVersionAvailable() {
        long currentVersion = AppUtil.getVersionCode(getAppContext());
        // Because the default is the current version, a missing stored value can never exceed it,
        // so the method returns false.
        long storedVersion = MingleConfig.getInstance().getLong("app_update_new_version_long", currentVersion);
        if (storedVersion > currentVersion) {
            // A missing type falls back to 3, which also yields false; for example, stored 120
            // over current 110 returns true with type 1 and false with type 3.
            int type = MingleConfig.getInstance().getInt("app_update_type", 3);
            if (type != 3) {
                return true;
            }
        }
        return false;
    }

    public void resetInviteBadge() {
        CoreProvider.getInstance().getNoticeModule().updateNewCount(-1);
    }

    public boolean hasNewInvite() {
        return CoreProvider.getInstance().getNoticeModule().getNewCount() > 0;
    }

    @Override
    public void clearRecent() {
        addRequest(CoreProvider.getInstance().getSnsModule(), new InviteBadgeCallback(this));
        addRequest(CoreProvider.getInstance().getAccountModule(), new HomeRefreshListener(this));
    }

    public void checkUnbindGames() {
        if (isUserLoggedIn(true)) {
            MingleConfig.getInstance().getString("show_check_filter_bindgame_time_"
                    + CoreProvider.getInstance().getAccountModule().getUserName(), "");
            GameInfoBean gameInfoBean = CoreProvider.getInstance().getGameModule().getGameInfoBean();
            List<GameInfo> unbindGames = gameInfoBean != null ? gameInfoBean.unBindGameInfos : null;
            List<GameInfo> showGames = new ArrayList<>();
            // Filtering runs only for a non-empty unbound list; otherwise showGames stays empty
            // and the filter is hidden.
            if (null != gameInfoBean && null != unbindGames && unbindGames.size() > 0) {
                // The saved filter is a "##"-joined list of package names, so "a.b##c.d" gives two
                // entries. An empty setting splits to one empty entry, which the isEmpty check
                // skips.
                String[] savedFilterGames = MingleConfig.getInstance().getString("check_filter_bindgame", "").split("##");
                for (GameInfo gameInfo : unbindGames) {
                    boolean show = true;
                    for (String gameName : savedFilterGames) {
                        // A game is hidden when its package equals any non-empty saved entry; all
                        // others are kept.
                        if (!TextUtils.isEmpty(gameName) && gameInfo.getGamePkg().equals(gameName)) {
                            show = false;
                            break;
                        }
                    }
                    if (show) {
                        showGames.add(gameInfo);
                    }
                }
            }
            // The view gets exactly one setFilterVisible call, true when at least one unbound game
            // survives. Nothing is sent when the user is not logged in.
            if (showGames.size() > 0) {
                view.setFilterVisible(true);
            } else {
                view.setFilterVisible(false);
            }
        }
    }

    public boolean isIdentity() {
        AccountInfo accountInfo = getAccountInfo();
        if (accountInfo == null) return false;
        // Null account info means no identity; otherwise value 1 is tested against the identity
        // flag through ConvertUtil.hasFlag.
        return ConvertUtil.hasFlag(accountInfo.getIIdentityFlag(), 1L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        super.onCreate(activity, bundle);
    }

    public interface InviteHomeView {
        void showUpdateBadge();
        void onInviteCodeFound(String code);
        void updateCounts(int postShowCount, int mine, int friends, boolean profileInfoChanged);
        void showInviteStats(GetInviteStatsResponse response);
        void setFilterVisible(boolean flag);
        void refreshInviteBadge();
    }
}
