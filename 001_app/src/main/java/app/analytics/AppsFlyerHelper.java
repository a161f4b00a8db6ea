/*
 * Sends analytics events to AppsFlyer, IGGAgent and UserFirstEnterEvent, and starts the AppsFlyer
 * SDK. Launch, sign-up and day-two retention work goes to background Callables through bolts
 * Task.callInBackground. The inner-action and follow events are built and sent on the caller's
 * thread, using the current account's user id. init registers AttributionListener, whose success
 * callback stores the attribution channel under af_channel and sets isInited. reportChannel and
 * reportChannelForUser later read that stored channel. isInited and lastTrackedTime are static
 * mutable state shared by every caller.
 */
package app.analytics;

import app.analytics2.IGGAgent;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.login.tips.LoginTipsManager;
import app.resources.strings.CoreProvider;
import app.analytics.event.ChannelAccountEvent;
import app.analytics.event.ChannelReportEvent;
import app.analytics.event.UserFirstEnterEvent;
import app.login2.LoginModule;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.android.fenbevo.utils.TimeUtils;

import bolts.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppsFlyerHelper {
    /**
     * Set true by AttributionListener when conversion data arrives; DayTwoRetentionTask sends
     * nothing while it is false.
     */
    public static boolean isInited = false;
    /**
     * Timestamp of the last inner-action event seen; a repeated non-zero timestamp is dropped as a
     * duplicate.
     */
    public static long lastTrackedTime = 0;

    public static void scheduleLaunchTrack() {
        Task.callInBackground(new LaunchTrackTask());
    }

    /**
     * Returns without tracking when there is no account, no help info, or guest login is enabled.
     * Otherwise the server time read here, on the calling thread, becomes the install date that
     * SignUpTrackTask stores and DayTwoRetentionTask compares against.
     */
    public static void trackSignUp(Context context) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }

        AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();
        long installDate = LoginModule.getServerTime();
        if (accountHelpInfo == null || LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }

        Context appCtx = AppUtil.getAppContext(context);
        Task.callInBackground(new SignUpTrackTask(accountHelpInfo, appCtx, installDate));
    }

    public static void scheduleDayTwoRetention() {
        Task.callInBackground(new DayTwoRetentionTask());
    }

    /**
     * Returns the number of calendar days from second to first, across years too. For example,
     * Jan 1 against the previous Dec 31 gives 1, and the same day gives 0.
     */
    public static int daysBetween(Date first, Date second) {
        return TimeUtils.daysBetween(first, second);
    }

    /**
     * Room types 1, 3 and 7 give acttype "3"; any other, for example 2 or 0, gives "2".
     */
    public static String getActTypeFor(int roomType) {
        if (roomType == 7 || roomType == 3 || roomType == 1) {
            return "3";
        } else {
            return "2";
        }
    }

    public static void trackInnerAction(int roomType, String userId, long ts) {
        // A zero timestamp is never treated as a duplicate. trackInnerActionEvent repeats this
        // check because it can also be called directly.
        if (ts != 0 && ts == lastTrackedTime) return;
        String act = getActTypeFor(roomType);
        trackInnerActionEvent(userId, act, ts);
    }

    public static void trackInnerActionEvent(String gameId, String act, long ts) {
        if (ts != 0 && ts == lastTrackedTime) return;
        // The timestamp is recorded before the account checks, so an event skipped for a missing
        // account still blocks a later call with the same ts. For example, with an account
        // present, ts values 500, 500, 0, 0 send the first, drop the second and send both zeros.
        lastTrackedTime = ts;

        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }

        AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();
        if (accountHelpInfo == null) {
            return;
        }

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("userid", accountHelpInfo.getUserId());
        eventValue.put("gameid", gameId);
        eventValue.put("acttype", act);
        // The same event name goes to AppsFlyer and then to UserFirstEnterEvent, with the act type
        // and game id as its two messages.
        AppsFlyerLib.getInstance().trackEvent(CoreProvider.getInstance().getContext(), "WG_INNER_ACT", eventValue);
        UserFirstEnterEvent.reportWithTwoMessages("WG_INNER_ACT", act, gameId);
    }

    public static void trackFollowGame(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }

        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }

        AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("userid", accountHelpInfo.getUserId());
        eventValue.put("gameid", gameId);
        AppsFlyerLib.getInstance().trackEvent(CoreProvider.getInstance().getContext(), "WG_FOLW_GAME", eventValue);
        UserFirstEnterEvent.reportWithMessage("WG_FOLW_GAME", gameId);
    }

    public static void trackFollowOfficialAccount(String acct) {
        if (TextUtils.isEmpty(acct)) {
            return;
        }

        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }

        AccountHelpInfo accountHelpInfo = accountInfo.getAccountHelpInfo();

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("userid", accountHelpInfo.getUserId());
        eventValue.put("officaluser", acct);
        AppsFlyerLib.getInstance().trackEvent(CoreProvider.getInstance().getContext(), "WG_FOLW_OFFACCT", eventValue);
        UserFirstEnterEvent.reportWithMessage("WG_FOLW_OFFACCT", acct);
    }

    /**
     * Finds the saved language in language_key and returns the entry at the same index of
     * af_language_iggid, so the two arrays must line up. If no language is saved or none matches,
     * the index stays 0 and the first entry is returned.
     */
    public static String getAfLanguageId(Context context) {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        String curentLocalLanage = prefsConfig.getString("language", "");
        String[] langKeyList = context.getResources().getStringArray(R.array.language_key);
        String[] langValueList = context.getResources().getStringArray(R.array.af_language_iggid);
        int currentLangPos = 0;
        for (int i = 0; i < langKeyList.length; i++) {
            if (langKeyList[i].equals(curentLocalLanage)) {
                currentLangPos = i;
                break;
            }
        }
        return langValueList[currentLangPos];
    }

    public static void init(Context context) {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        String curentLocalLanage = prefsConfig.getString("language", "");
        String[] langKeyList = context.getResources().getStringArray(R.array.language_key);
        String[] langValueList = context.getResources().getStringArray(R.array.af_language_iggid);
        int currentLangPos = 0;
        for (int i = 0; i < langKeyList.length; i++) {
            if (langKeyList[i].equals(curentLocalLanage)) {
                currentLangPos = i;
                break;
            }
        }
        String langId = langValueList[currentLangPos];

        // 初始化AppsFlyer
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new AttributionListener());
        JSONObject jsonObject = new JSONObject();
        // If building the JSON throws, the customer user id stays empty; otherwise it is an object
        // of the form {"g_id": langId}.
        String userInfo = "";
        try {
            jsonObject.put("g_id", langId);
            userInfo = jsonObject.toString();
        } catch (Exception e) {
            // ignore
        }
        AppsFlyerLib.getInstance().setCustomerUserId(userInfo);

        Context appCtx = AppUtil.getAppContext(context);

        // Tracking starts only when the resolved context is an Application; otherwise the SDK is
        // initialised but not started.
        if (appCtx instanceof Application) {
            AppsFlyerLib.getInstance().startTracking((Application)appCtx);
        }
    }

    /**
     * Sends a ChannelReportEvent with the channel that AttributionListener stored under
     * af_channel. Nothing is sent once is_report_channel is true or while no channel is stored.
     * This method reads that flag but never sets it.
     */
    public static void reportChannel(Context context) {
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        boolean isReport = prefsConfig.getBoolean("is_report_channel", false);
        if (!isReport) {
            String channel = prefsConfig.getString("af_channel", null);
            if (!TextUtils.isEmpty(channel)) {
                ChannelReportEvent channelReportEvent = new ChannelReportEvent();
                channelReportEvent.from = channel;
                IGGAgent.getInstance().onEvent(channelReportEvent);
            }
        }
    }

    /**
     * Per-user form of reportChannel: the user name is appended to the flag key, so u1 gives
     * is_report_channelu1 and each account is checked separately. An empty name returns at once.
     */
    public static void reportChannelForUser(Context context) {
        String userName = CoreProvider.getInstance().getUserInfo().getUserName();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        PrefsConfig prefsConfig = MingleConfig.getInstance();
        boolean isReport = prefsConfig.getBoolean("is_report_channel" + userName, false);
        if (!isReport) {
            String channel = prefsConfig.getString("af_channel", null);
            if (!TextUtils.isEmpty(channel)) {
                ChannelAccountEvent accountEvent = new ChannelAccountEvent();
                accountEvent.from = channel;
                IGGAgent.getInstance().onEvent(accountEvent);
            }
        }
    }
}
