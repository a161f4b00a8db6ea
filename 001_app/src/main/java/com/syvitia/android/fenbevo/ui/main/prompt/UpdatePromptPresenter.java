package com.syvitia.android.fenbevo.ui.main.prompt;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.main.presenter.MainCallback;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.gameassistant.GameAssistantManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.TimeUtil;

/**
 * The main screen's presenter: the rate-the-app prompt, the update check, the unread counts and
 * the game-binding hints. Its results go back to the screen through {@link #mainView}.
 * Its callbacks are the classes UpdatePromptPresenter$N beside it (so this class declares no
 * anonymous classes of its own).
 */
public class UpdatePromptPresenter extends PresenterDelegate implements MainCallback {
    /** Days the rate prompt waits after "later". */
    static final long RATE_LATER_MS = 3L * 24 * 60 * 60 * 1000;
    /** Main screen starts and days of use before the rate prompt may show. */
    static final int RATE_MIN_STARTS = 5;
    static final long RATE_MIN_USE_MS = 3L * 24 * 60 * 60 * 1000;

    public MainCallback.MainView mainView;

    public UpdatePromptPresenter(MainCallback.MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Counts this start of the main screen and keeps the time of the first one; the rate prompt's
     * conditions ({@link UpdatePromptPresenter$3}) are read from them.
     */
    public void runFirstTask() {
        MingleConfig config = MingleConfig.getInstance();
        if (config.getLong("app_need_grade_first_time", 0L) == 0L) {
            config.putLong2("app_need_grade_first_time", System.currentTimeMillis());
        }
        config.putInt2("app_need_grade_start_count", config.getInt("app_need_grade_start_count", 0) + 1);
        config.commit();
    }

    /**
     * Yes opens the store and asks no more; later asks again after three days.
     */
    public void showRateDialog(final Activity activity) {
        DialogInterface.OnClickListener listener = new UpdatePromptPresenter$5(activity);
        DialogUtils.createNoticeDialog(activity, R.string.rateapp_text, R.string.rateapp_title, R.string.rateapp_btn_yes,
                R.string.rateapp_btn_later, listener, listener).show();
    }

    static void onRateAnswer(Activity activity, boolean rate) {
        MingleConfig config = MingleConfig.getInstance();
        if (rate) {
            config.putBoolean2("app_need_grade_no_more", true);
            ClipboardUtils.openMarket(activity);
        } else {
            config.putLong2("app_need_grade_show_time", System.currentTimeMillis() + RATE_LATER_MS);
            // The wait bit is cleared, so the main screen checks the conditions again at its next start.
            config.putInt2("app_need_grade_condition_flag", config.getInt("app_need_grade_condition_flag", 0) & ~4);
        }
        config.commit();
    }

    /**
     * True when the game-binding hint was already shown today to the current user (the screen
     * then shows the game-focus hint instead).
     */
    public static boolean hasGameBindFlag() {
        String userName = currentUserName();
        if (userName == null) {
            return false;
        }
        String shownOn = MingleConfig.getInstance().getString("show_check_filter_bindgame_time_" + userName, null);
        return TimeUtil.getDateNow().equals(shownOn);
    }

    static String currentUserName() {
        AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
        return info == null ? null : info.getUserName();
    }

    public void loadHomeData() {
        if (mainView != null) {
            mainView.onLoadStart();
            mainView.onLoadEnd();
        }
    }

    public void refreshSettings() {
        if (mainView != null) {
            mainView.setLoadingVisible(true);
        }
    }

    public void showNewNoteCount() {
        if (mainView != null) {
            int unread = CoreModuleHolder.getInstance().getMessageModule().getUnreadCount();
            mainView.onTabStateChanged(unread, false);
        }
    }

    public void checkAppUpdate(Activity activity) {
        CoreModuleHolder.getInstance().getAppUpdateModule().checkAppUpdate(false);
    }

    /**
     * Loads the games the user plays that are not bound yet; the screen hints at binding them.
     */
    public void loadUnbindGames() {
        if (TextUtils.isEmpty(currentUserName())) {
            return;
        }
        CoreModuleHolder.getInstance().getGameInfoModule().fetchGameList(new UpdatePromptPresenter$6(this, getApiRecycler()), true);
    }

    /**
     * Finds the offered games that are installed here; the screen sets them as the user's games,
     * or opens the game choice when there are none.
     */
    public void checkUserGames() {
        if (TextUtils.isEmpty(currentUserName()) || mainView == null) {
            return;
        }
        GameAssistantManager games = CoreModuleHolder.getInstance().getGameAssistantManager();
        mainView.onSelectGamesLoaded(games.filterInstalledGames(games.getAllSelectGameDetails()));
    }
}
