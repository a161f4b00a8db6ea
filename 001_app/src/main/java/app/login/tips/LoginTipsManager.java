package app.login.tips;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import app.login2.LoginModule;
import app.resources.strings.CoreProvider;
import com.pelvobex.appres.login.model.BasePageParams;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.login.LoginTipsActivity;

/**
 * Guest mode gate: a guest account (reg type 11) is sent to login before the pages it may not use.
 * Remembers where the guest was going (login type, page type and params, or the screen to return
 * to), which GuestRouteHelper replays after login.
 */
public class LoginTipsManager {

    private static final LoginTipsManager INSTANCE = new LoginTipsManager();

    /** 0: route by page type; 2: return to the recorded screen; 3 and 4: jump params. */
    private int loginType;
    private int pageType;
    private BasePageParams pageParams;
    private Intent intent;
    private boolean finishAfterLogin;

    public static LoginTipsManager getInstance() {
        return INSTANCE;
    }

    /**
     * True while the signed-in account is a guest's.
     */
    public static boolean isGuestLoginEnabled() {
        LoginModule loginModule = CoreProvider.getInstance().getGroupManager();
        return loginModule != null && loginModule.isGuestAccount();
    }

    public static boolean isRestricted() {
        return isGuestLoginEnabled();
    }

    /**
     * For a guest, opens the login screen and returns true; otherwise returns false.
     */
    public boolean loginIfEnabled(Context context) {
        if (!isGuestLoginEnabled()) {
            return false;
        }
        LoginActivity.start(context);
        return true;
    }

    public boolean startLoginIfEnabled(Context context) {
        return loginIfEnabled(context);
    }

    /**
     * For a guest, shows the login tips page titled after the page it guards; true when shown.
     */
    public boolean showLoginTipsNoCode(Activity activity, String title, boolean show) {
        return showLoginTipsWithCode(activity, title, 0, 0, show);
    }

    /**
     * As showLoginTipsNoCode, and remembers the page (a PageCode role) to open after login.
     */
    public boolean showLoginTipsAt(Activity activity, String title, int pageRole, boolean show) {
        return showLoginTipsWithCode(activity, title, pageRole, 0, show);
    }

    public boolean showLoginTipsWithCode(Activity activity, String title, int pageRole, int actionBarColor,
                                         boolean show) {
        if (!isGuestLoginEnabled()) {
            return false;
        }
        if (show) {
            reset();
            pageType = pageRole;
            LoginTipsActivity.start(activity, title, actionBarColor);
        }
        return true;
    }

    /**
     * Asks the guest to log in; the login screen opens on confirm.
     */
    public void showLoginDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.account_login_tips_msg)
                .setPositiveButton(R.string.login_btn_ok, (dialog, which) -> LoginActivity.start(context))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * As showLoginDialog, and remembers the page to open after login.
     */
    public void showLoginDialogWithParams(Activity activity, int loginType, int pageType, BasePageParams params,
                                          boolean show) {
        this.loginType = loginType;
        this.pageType = pageType;
        this.pageParams = params;
        if (show) {
            showLoginDialog(activity);
        }
    }

    public void showNotNetworkDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.announcement_network_txt)
                .setPositiveButton(R.string.login_btn_ok, null)
                .show();
    }

    /**
     * Remembers the screen to return to after login (login type 2).
     */
    public void recordActivity(Activity activity) {
        loginType = 2;
        intent = new Intent(activity.getIntent()).setClass(activity, activity.getClass());
    }

    public int getLoginType() {
        return loginType;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPageRole() {
        return pageType;
    }

    public BasePageParams getPageParams() {
        return pageParams;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean getFinishAfterLogin() {
        return finishAfterLogin;
    }

    public void setFinishAfterLogin(boolean finishAfterLogin) {
        this.finishAfterLogin = finishAfterLogin;
    }

    public void clearActivityState() {
        loginType = 0;
        intent = null;
    }

    public void reset() {
        loginType = 0;
        pageType = 0;
        pageParams = null;
        intent = null;
    }

    /**
     * A guest keeps no collection (its collection lists stay empty), so its collect entries are hidden.
     */
    public static boolean shouldHideCollect() {
        return isGuestLoginEnabled();
    }
}
