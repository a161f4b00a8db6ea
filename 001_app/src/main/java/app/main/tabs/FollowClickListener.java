/*
 * Handles the follow button of the suggestion dialog. It logs an analytics event and then takes
 * one of two paths, chosen by whether guest login is enabled. Without guest login it opens the
 * profile with flag true. With guest login it shows the login dialog, carrying ProfileParams that
 * name the user and set isAutoFollow. It then dismisses the dialog.
 */
package app.main.tabs;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.pelvobex.appres.login.model.ProfileParams;

import app.login.tips.LoginTipsManager;
import app.profile.listener.ProfileRouter;

public class FollowClickListener implements DialogInterface.OnClickListener {


    /**
     * Held only to reach recentChatTab.mainActivity.
     */
    private final AfPushParser parser;
    private final String userName;

    public FollowClickListener(AfPushParser parser, String userName) {
        this.parser = parser;
        this.userName = userName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IGGAgent.getInstance().onEvent("04000502");
        if(!LoginTipsManager.isGuestLoginEnabled()){
            ProfileRouter.openProfileWithFlag(parser.recentChatTab.mainActivity, userName, true);
        }else {
            ProfileParams params = new ProfileParams();
            params.userName = userName;
            params.isAutoFollow = true;
            // The ProfileParams go with the login dialog, so the follow can be applied for this
            // userName after signing in.
            LoginTipsManager.getInstance().showLoginDialogWithParams(parser.recentChatTab.mainActivity, 0, 8, params, true);
        }
        // Runs on both paths, so the dialog is closed whether the profile or the login prompt was
        // opened.
        dialog.dismiss();

    }

}
