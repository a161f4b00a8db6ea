/*
 * Implements the framework's ServiceFacade by forwarding each call to an app component: the in-app
 * browser, follower and profile screens, share screens, floating windows, notifications, chat, and
 * the voice call and war channel presenters. The class has no fields; the only state it touches
 * lives in those singletons and in the float window manager. Most methods are single delegations,
 * several of which ignore one or more of their parameters. isLoggedIn and startService read and
 * reset the call and channel presenters.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.syvitia.android.fenbevo.AppController;
import com.syvitia.android.fenbevo.analytics.AnalyticsInit;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.follower.FollowerListActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordComponent;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;
import com.syvitia.android.fenbevo.ui.setting.SetEmailActivity;
import com.syvitia.android.fenbevo.ui.share.LiveShareActivity;
import com.syvitia.android.fenbevo.ui.skin.SkinPrompt;
import com.syvitia.android.fenbevo.ui.union.GoLiveSelectGameActivity;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.fenbevo.utils.BadgeUtils;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.service.ServiceFacade;
import com.syvitia.app.framework.lm.ui.BaseActivity;

public final class CommonNavigator$2 implements ServiceFacade
{

    @Override
    public final String getIggId(Context context)
    {
        return AnalyticsInit.getAppsFlyerLanguageId(context);
    }

    @Override
    public final String getLocalizedText(int errorCode)
    {
        return ErrorMessages.getErrorMessage(errorCode);
    }

    @Override
    public final void initialize(BaseActivity baseActivity)
    {
        // Checks for a pending skin whenever the framework initializes an activity.
        SkinPrompt.checkPendingSkin(baseActivity);
    }

    @Override
    public final boolean isLoggedIn()
    {
        // True when a voice call has started or a war channel exists: with started false and
        // isCreated true it returns true, and only both false give false.
        boolean callStarted = VoipCallPresenter.getInstance().started;
        boolean flag = callStarted;
        if (WarChannelPresenter.getInstance().isCreated)
        {
            flag = true;
        }
        return flag;
    }

    /**
     * title and flag are not forwarded: the browser gets a null title and two true flags, whereas
     * notifyUser passes its title through.
     */
    @Override
    public final void openWebPage(Context context, String title, String url, boolean flag)
    {
        // Opens the in-app browser on url.
        BrowserWebActivity.start(context, null, url, true, true);
    }

    @Override
    public final void logout()
    {
        FloatWindowManager.handleSmallWindowAction();
        FloatWindowManager.removeAllWindows();
    }

    @Override
    public final void notifyUser(Context context, String title, String url)
    {
        BrowserWebActivity.start(context, title, url);
    }

    @Override
    public final void onLiveClosed(Activity activity, int index)
    {
        // The index parameter is unused; MainActivity is always opened with fragment 1.
        MainActivity.startWithFragment(activity, 1);
    }

    @Override
    public final void release(BaseActivity baseActivity)
    {
        // Refreshes the app badge when an activity is released.
        BadgeUtils.updateBadge(baseActivity);
    }

    @Override
    public final void openFollowerList(Context context, String userName, long count)
    {
        // Opens the follower (fans) list for userName and count: type 1, where the following list is type 0.
        FollowerListActivity.start(context, userName, count, 1);
    }

    @Override
    public final void sendMessage(Context context, int cauid, int roomId, String avatar, String nickName, String url, String title, boolean self, long gameBelongId, 
            String webLink)
    {
        // Passes every argument through unchanged and in the same order.
        LiveShareActivity.launchLive(context, cauid, roomId, avatar, nickName, url, title, self, gameBelongId, webLink);
    }

    @Override
    public final boolean canNavigate(Activity activity)
    {
        // True only while screen recording runs for the given activity.
        return ScreenRecordComponent.isScreenRecordingRunning(activity);
    }

    @Override
    public final void onEnter(Activity activity)
    {
        ProfileRouter.openOwnProfile(activity, Integer.valueOf(0));
    }

    @Override
    public final void onExit(Activity activity)
    {
        SendVerifyEmailActivity.openVerifyEmail(activity);
    }

    @Override
    public final void onShow(Activity activity)
    {
        SetEmailActivity.start(activity);
    }

    @Override
    public final void setAccount(Context context, String msg)
    {
        // Posts a push notification that carries msg.
        NotifyManager.getPushNotifier(context).notifyMessage(63, null, msg, 0);
    }

    @Override
    public final void setDebugMode(boolean flag)
    {
        // Clears every floating window first, so the new small window is created alone, with
        // argument 3 when flag is true and 0 otherwise.
        FloatWindowManager.removeAllWindows();
        if (flag)
        {
            FloatWindowManager.createSmallWindow(3);
            return;
        } else
        {
            FloatWindowManager.createSmallWindow(0);
            return;
        }
    }

    @Override
    public final void updateLiveTime(String time)
    {
        FloatWindowManager.setSmallWindowTime(time);
    }

    @Override
    public final void showDialog(FragmentActivity activity, String friendName)
    {
        // Opens chat by nickname, passing null as the third argument.
        ChatLauncher.openChatWithNickName(activity, friendName, null);
    }

    @Override
    public final void selectGame(Activity activity, int requestCode)
    {
        // requestCode is not used; only the activity reaches GoLiveSelectGameActivity.start.
        GoLiveSelectGameActivity.start(activity);
    }

    @Override
    public final void startService(Context context)
    {
        // Each presenter is reset only if it is active; when a call has started and a channel
        // exists, both are reset in this one call, the channel with argument true.
        if (VoipCallPresenter.getInstance().started)
        {
            VoipCallPresenter.getInstance().resetCall();
        }
        if (WarChannelPresenter.getInstance().isCreated)
        {
            WarChannelPresenter.getInstance().resetChannel(true);
        }
    }

    @Override
    public final void stopService(Context context)
    {
        AppController.stopService(context);
    }

    @Override
    public final void openFollowingList(Context context, String userName, long count)
    {
        FollowerListActivity.start(context, userName, count, 0);
    }

    @Override
    public final void shareHistoryVideo(Activity activity, int videoId, String url, int roomId, String thumb, String nickName, String avatar, int browseNum, int follow, String userName, 
            int userLevel, String title, long gameBelongId, String anchorId, String webLink)
    {
        // Like sendMessage, forwards all fourteen values after the activity unchanged and in
        // order.
        LiveShareActivity.launchHistory(activity, videoId, url, roomId, thumb, nickName, avatar, browseNum, follow, userName, userLevel, title, gameBelongId, anchorId, webLink);
    }

    @Override
    public final void onKickOutConfirmed(Context context)
    {
        // Logs out and shows the login screen once a kick-out has been confirmed.
        AppController.logoutAndShowLogin(context);
    }

    @Override
    public final void showLiveRoom(Activity activity, String roomId)
    {
        MainActivity.startWithLiveRoom(activity, roomId);
    }

    @Override
    public final void openUrl(Activity activity, String userName)
    {
        // Opens the profile identified by userName.
        ProfileRouter.openProfile(activity, userName, 125, "");
    }
}
