/*
 * Decides where to go after a login flow, based on state kept in the LoginTipsManager singleton:
 * login type, a saved intent, a finish-after-login flag, a page type and page params. routeGuest
 * checks these in a fixed order and acts on the first that applies. The paths that navigate then
 * clear that state through clearActivityState, setFinishAfterLogin(false) or reset, so a later
 * call does not replay it. routeToMain is routeGuest with finishSelf set to true.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.model.JumpParamBean;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.sns.comment.MyCommentsActivity;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.pelvobex.appres.login.model.BasePageParams;
import com.pelvobex.appres.login.model.JumpXmlParams;
import com.pelvobex.appres.login.model.ProfileParams;

import app.login.tips.LoginTipsManager;
import app.profile.listener.ProfileRouter;
import com.syvitia.util2.LogUtils;

public class GuestRouteHelper {
    /**
     * True only for login type 4, the type routeGuest handles with a JumpParam; the context
     * argument is not consulted.
     */
    public static boolean isGuestMode(Context context) {
        return LoginTipsManager.getInstance().getLoginType() == 4;
    }

    public static void routeToMain(Context context) {
        routeGuest(context, true);
    }

    /**
     * Navigates according to the login type and page params stored in LoginTipsManager.
     */
    public static void routeGuest(Context context, boolean finishSelf) {
        LoginTipsManager loginTipsManager = LoginTipsManager.getInstance();
        // For type 2 the saved intent is reopened with CLEAR_TOP and SINGLE_TOP so an existing
        // instance is brought forward rather than stacked again. Without a saved intent, main
        // opens instead. The calling activity is finished whatever finishSelf says.
        if (loginTipsManager.getLoginType() == 2) {
            LogUtils.debugLink("GuestRouteHelper toMain");
            Intent intent = loginTipsManager.getIntent();
            if (intent != null) {
                // Logging the class name assumes the saved intent names an explicit component;
                // getComponent returns null otherwise.
                LogUtils.debugLink("GuestRouteHelper target " + intent.getComponent().getClassName());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } else {
                MainActivity.startClearTop(context);
            }
            loginTipsManager.clearActivityState();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        } else if (loginTipsManager.getFinishAfterLogin()){
            MainActivity.startAsGuest(context);
            loginTipsManager.setFinishAfterLogin(false);
            return;
        }

        BasePageParams pageParams = loginTipsManager.getPageParams();

        // For type 3 the params must be JumpXmlParams, or the method returns without a reset.
        // Their JSON becomes a JumpParamBean: type 1 opens the browser at jumpUrl, type 2 routes
        // by page id with two parameters, and any other type opens nothing but still resets. The
        // cast requires an Activity context.
        if (loginTipsManager.getLoginType() == 3) {
            if (pageParams == null) {
                return;
            }
            if (!(pageParams instanceof JumpXmlParams)){
                return;
            }
            final JumpXmlParams jumpXmlParams = (JumpXmlParams) pageParams;
            Gson gson = new Gson();
            JumpParamBean jumpParamBean = gson.fromJson(jumpXmlParams.jumpParamBeanJson, JumpParamBean.class);
            if (jumpParamBean.jumpType == 1) {
                BrowserWebActivity.startBrowser(context, "", jumpParamBean.jumpUrl);
            } else if (jumpParamBean.jumpType == 2) {
                ActivityRouter.routeWithIds((Activity) context, jumpParamBean.jumpPageId, jumpParamBean.jumpParam1, jumpParamBean.jumpParam2);
            }

            loginTipsManager.reset();
            return;

        } else if (loginTipsManager.getLoginType() == 4){
            if (pageParams == null) {
                return;
            }
            if (!(pageParams instanceof JumpXmlParams)){
                return;
            }
            final JumpXmlParams jumpXmlParams = (JumpXmlParams) pageParams;
            final JumpParam jumpParam = new Gson().fromJson(jumpXmlParams.jumpParamBeanJson, JumpParam.class);
            MainActivity.startWithJump((Activity) context, jumpParam);

            loginTipsManager.reset();
            return;
        } else if (loginTipsManager.getLoginType() != 0) {
            return;
        }

        // For type 0, page type 1 opens the comments screen, and page type 8 opens a profile with
        // the stored auto-follow flag. Other page types open nothing but still reach the reset
        // below.
        switch (loginTipsManager.getPageType()) {
            case 1: {
                MyCommentsActivity.start(context, null, 1);
                break;
            }
            case 8: {
                if (pageParams == null) {
                    return;
                }
                if (!(pageParams instanceof ProfileParams)){
                    return;
                }
                final ProfileParams profileParams = (ProfileParams) pageParams;
                ProfileRouter.openProfileWithFlag(context, profileParams.userName, profileParams.isAutoFollow);
                break;
            }
        }
        loginTipsManager.reset();
        // finishSelf is honoured only on this final path; the type 3, type 4 and
        // finish-after-login paths never finish the caller.
        if (finishSelf && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

}
