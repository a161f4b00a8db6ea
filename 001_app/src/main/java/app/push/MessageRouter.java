/*
 * Turns the launch intent of a push notification into navigation. It reads string extras and
 * requires both a data value and a logged-in account. It then opens either a chat or a content
 * detail screen, records a click event when a sender is present, and finishes the anchor activity.
 * isValidRouteType chooses between the chat path and the content path, and getInstance lazily
 * creates one shared instance.
 */
package app.push;

import app.analytics2.IGGAgent;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import app.moment.ui.SnsDetailLauncher;
import app.chat.navigation.ChatLauncher;
import app.news.listener.NewsNavigator;
import com.syvitia.util2.LogUtils;
import app.analytics.event.PushMsgClickEvent;
import app.resources.strings.CoreProvider;
import app.chat.room.ConvertUtil;

/** Routes notifications to the appropriate screen. */
public class MessageRouter {
    public static String TAG = "MessageRoute";
    /**
     * These are final int fields with constant values, so they can serve as switch case labels.
     * Kinds 1 through 7 count as chat routes in isValidRouteType.
     */
    public final int routeKind0 = 0;
    public final int routeKind1 = 1;
    public final int routeKind2 = 2;
    public final int routeKind3 = 3;
    public final int routeKind4 = 4;
    public final int routeKind5 = 5;
    public final int routeKind6 = 6;
    public final int routeKind7 = 7;

    public static MessageRouter mInstance;

    public MessageRouter() {
    }

    public static MessageRouter getInstance() {
        if (mInstance == null) {
            mInstance = new MessageRouter();
        }

        return mInstance;
    }

    /**
     * Parses the string with ConvertUtil.toInt and returns true only for 1 to 7; 0 and every other
     * value give false, so "3" is valid and "8" is not.
     */
    public boolean isValidRouteType(String routeTypeStr) {
        switch (ConvertUtil.toInt(routeTypeStr)) {
            case routeKind1:
                return true;
            case routeKind2:
                return true;
            case routeKind3:
                return true;
            case routeKind4:
                return true;
            case routeKind5:
                return true;
            case routeKind6:
                return true;
            case routeKind7:
                return true;
            default:
                return false;
        }
    }

    /**
     * Handle push notifications route.
     *
     * @param activity the anchor activity
     * @param intent   the original intent launched the screen
     * @return true if the notification was routed and the activity finished, false otherwise
     */
    public boolean routeNotification(FragmentActivity activity, Intent intent) {
        if (intent == null) {
            return false;
        }
        String strBody = null;
        String strUid = null;
        String strData = null;
        String routeTypeStr = null;
        String fromUserName = null;
        // Each extra is read only when present, so a missing key leaves its local as null.
        if (intent.hasExtra("body")) {
            //Offline push data
            strBody = intent.getStringExtra("body");
        }
        LogUtils.error(TAG, "离线推送进入：" + strBody);
        if (intent.hasExtra("u")) {
            strUid = intent.getStringExtra("u");
        }
        if (intent.hasExtra("e")) {
            strData = intent.getStringExtra("e");
        }
        if (intent.hasExtra("cmd")) {
            intent.getStringExtra("cmd");
        }
        if (intent.hasExtra("f")) {
            routeTypeStr = intent.getStringExtra("f");
        }
        if (intent.hasExtra("g")) {
            fromUserName = intent.getStringExtra("g");
        }
        // Without the e extra there is nothing to route, so the activity stays open and false is
        // returned.
        if (TextUtils.isEmpty(strData)) {
            return false;
        }
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // Without an account there is no login user id to compare against, so routing stops.
        if (accountInfo == null) {
            return false;
        }
        int loginUserId = accountInfo.getAccountHelpInfo().getUserId();

        // On the chat path, the data value is used as the name passed to both findUser and
        // startChat.
        if (isValidRouteType(routeTypeStr)) {
            UserInfo userInfo = CoreProvider.getInstance().getUserModule().findUser(strData);
            // The chat opens only when the u extra matches the logged-in user id and the user is
            // found; otherwise the main screen starts with argument 2.
            if (loginUserId == ConvertUtil.toInt(strUid) && userInfo != null) {
                // Message belongs to the current login user
                ChatLauncher.startChat(activity, strData);
            } else {
                LogUtils.error(TAG, "消息不是当前登录的账号拥有");
                MainActivity.startWithFragment(activity, 2);
            }
        } else {
            // Other routes expect data in the form id_type: for example, "5001_12" gives article
            // id "5001" and type 12, which goes to NewsNavigator, while any other type opens
            // SnsDetailLauncher's detail with 18.
            String[] aryData = strData.split("_");
            if (aryData.length < 2) {
                // Data without an underscore returns false before any navigation or finish.
                return false;
            }
            int articleType = ConvertUtil.toInt(aryData[1]);
            String articleId = aryData[0];
            if (articleType == 12) {
                NewsNavigator.openByType(activity, articleType, articleId);
            } else {
                SnsDetailLauncher.openDetail(activity, articleId, 18);
            }
        }
        // The click event is sent only when a sender name arrived in the g extra.
        if (!TextUtils.isEmpty(fromUserName)) {
            PushMsgClickEvent pushMsgClickEvent = new PushMsgClickEvent(activity, fromUserName, "click");
            IGGAgent.getInstance().onEvent(pushMsgClickEvent);
        }
        // The anchor activity finishes on every routed path, including the fallback to the main
        // screen.
        activity.finish();
        return true;
    }

}
