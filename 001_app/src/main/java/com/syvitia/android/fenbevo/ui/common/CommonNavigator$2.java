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

/**
 * Each callback forwards to a single app screen or manager. Read the body for what actually runs,
 * not the method name.
 */
public final class CommonNavigator$2 implements ServiceFacade
{

    @Override
    public final String getIggId(Context context)
    {
        return AnalyticsInit.getAppsFlyerLanguageId(context);
    }

    @Override
    public final String getLocalizedText(int i)
    {
        return ErrorMessages.getErrorMessage(i);
    }

    @Override
    public final void initialize(BaseActivity baseactivity)
    {
        SkinPrompt.checkPendingSkin(baseactivity);
    }

    @Override
    public final boolean isLoggedIn()
    {
        // True while a VoIP call is started or a war channel is created.
        boolean flag1 = VoipCallPresenter.getInstance().started;
        boolean flag = flag1;
        if (WarChannelPresenter.getInstance().isCreated)
        {
            flag = true;
        }
        return flag;
    }

    @Override
    public final void openWebPage(Context context, String s, String s1, boolean flag)
    {
        // Opens the in-app browser on s1.
        BrowserWebActivity.start(context, null, s1, true, true);
    }

    @Override
    public final void logout()
    {
        FloatWindowManager.handleSmallWindowAction();
        FloatWindowManager.removeAllWindows();
    }

    @Override
    public final void notifyUser(Context context, String s, String s1)
    {
        BrowserWebActivity.start(context, s, s1);
    }

    @Override
    public final void onLiveClosed(Activity activity, int i)
    {
        // Opens the main screen on fragment index 1.
        MainActivity.startWithFragment(activity, 1);
    }

    @Override
    public final void release(BaseActivity baseactivity)
    {
        BadgeUtils.updateBadge(baseactivity);
    }

    @Override
    public final void openFollowerList(Context context, String s, long l)
    {
        // Opens the follower (fans) list for s and l: type 1, where the following list is type 0.
        FollowerListActivity.start(context, s, l, 1);
    }

    @Override
    public final void sendMessage(Context context, int i, int j, String s, String s1, String s2, String s3, boolean flag, long l, 
            String s4)
    {
        LiveShareActivity.launchLive(context, i, j, s, s1, s2, s3, flag, l, s4);
    }

    @Override
    public final boolean canNavigate(Activity activity)
    {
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
    public final void setAccount(Context context, String s)
    {
        // Posts a push notification that carries s.
        NotifyManager.getPushNotifier(context).notifyMessage(63, null, s, 0);
    }

    @Override
    public final void setDebugMode(boolean flag)
    {
        FloatWindowManager.removeAllWindows();
        // All windows are removed first, so exactly one small window remains: mode 3 when flag is
        // set, otherwise 0.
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
    public final void updateLiveTime(String s)
    {
        FloatWindowManager.setSmallWindowTime(s);
    }

    @Override
    public final void showDialog(FragmentActivity fragmentactivity, String s)
    {
        ChatLauncher.openChatWithNickName(fragmentactivity, s, null);
    }

    @Override
    public final void selectGame(Activity activity, int i)
    {
        GoLiveSelectGameActivity.start(activity);
    }

    @Override
    public final void startService(Context context)
    {
        // Resets only what is running, the active call and the war channel, each checked on its
        // own.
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
    public final void openFollowingList(Context context, String s, long l)
    {
        FollowerListActivity.start(context, s, l, 0);
    }

    @Override
    public final void shareHistoryVideo(Activity activity, int i, String s, int j, String s1, String s2, String s3, int k, int l, String s4, 
            int i1, String s5, long l1, String s6, String s7)
    {
        LiveShareActivity.launchHistory(activity, i, s, j, s1, s2, s3, k, l, s4, i1, s5, l1, s6, s7);
    }

    @Override
    public final void onKickOutConfirmed(Context context)
    {
        // Logs out and shows the login screen.
        AppController.logoutAndShowLogin(context);
    }

    @Override
    public final void showLiveRoom(Activity activity, String s)
    {
        MainActivity.startWithLiveRoom(activity, s);
    }

    @Override
    public final void openUrl(Activity activity, String s)
    {
        // Opens the profile identified by s.
        ProfileRouter.openProfile(activity, s, 125, "");
    }
}
