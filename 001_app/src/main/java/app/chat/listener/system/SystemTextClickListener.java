/*
 * Handles a tap on a text-style system ad from SystemAdTextMsgItem. After the selection and login
 * checks and push analytics, a destroyDuration that ChatMsgUtil supports goes to
 * destroyDurationOp, which picks an ActivityRouter call; any other message opens its URL in
 * BrowserWebActivity. logoUrl and titleUrl come from md5 parsed at bind time and are reused on
 * every tap.
 */
package app.chat.listener.system;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import album.media.ChatTextHelper;
import app.analytics.event.PushMsgClickEvent;
import app.chat.msgxml.ChatMsgUtil;
import app.contact.helper.ContactHelper;
import app.login.tips.LoginTipsManager;
import app.route.ActivityRouter;

import java.util.HashMap;

/**
 * Tap: route according to destroyDuration, or open the message URL in the browser.
 */
public class SystemTextClickListener implements View.OnClickListener {
    public final SystemAdTextMsgItem owner;
    public final ChatMsg message;
    public final String logoUrl;
    public final String titleUrl;

    public SystemTextClickListener(SystemAdTextMsgItem owner, ChatMsg message, String logoUrl, String titleUrl) {
        this.owner = owner;
        this.message = message;
        this.logoUrl = logoUrl;
        this.titleUrl = titleUrl;
    }

    @Override
    public void onClick(View v) {
        // The tap goes no further unless handleSelectClick returns true.
        if (!owner.handleSelectClick(message)) {
            return;
        }

        // getResereInt3 must be non-null. For zero or below, loginIfEnabled is asked first and a
        // true result ends the tap; positive values skip both checks.
        if (message.getResereInt3().intValue() <= 0
                && LoginTipsManager.getInstance().loginIfEnabled(
                SystemAdTextMsgItem.getActivityForLogin(owner)
        )) {
            return;
        }

        if ((!TextUtils.isEmpty(message.getUrl())
                && !message.getUrl().equals("http://"))
                || ChatMsgUtil.isSupportedMsgType(message.getDestroyDuration())) {
            // IM push analytics.
            if (!TextUtils.isEmpty(message.getResereStr3())) {
                // 'NewReg_'-prefixed values are sent as a PushMsgClickEvent with action 'click';
                // others are sent as a plain event name.
                if (message.getResereStr3().startsWith("NewReg_")) {
                    IGGAgent.getInstance().onEvent(
                            new PushMsgClickEvent(
                                    SystemAdTextMsgItem.getActivityForEvent(owner),
                                    message.getResereStr3(),
                                    "click"));
                } else {
                    IGGAgent.getInstance().onEvent(message.getResereStr3());
                }
            }

            // For exactly zero, loginIfEnabled is asked again after analytics when the first call
            // returned false.
            if (message.getResereInt3().intValue() == 0
                    && LoginTipsManager.getInstance().loginIfEnabled(
                    SystemAdTextMsgItem.getActivityForRecheck(owner)
            )) {
                return;
            }

            if (ChatMsgUtil.isSupportedMsgType(message.getDestroyDuration())) {
                destroyDurationOp(message.getDestroyDuration());
            } else {
                // The title is null when the content is null, empty when there are fewer than two
                // '|||' segments, and segment 0 otherwise; 'Name|||Desc' gives 'Name'.
                String tt = null;
                if (message.getContent() != null) {
                    tt = "";
                    String[] prams = message.getContent().split(
                            "\\|\\|\\|"
                    );
                    if (prams != null && prams.length >= 2) {
                        tt = prams[0];
                    }
                }

                HashMap<String, String> headers = null;
                // Extra web parameters are built only when getWidth is exactly 1.
                if (message.getWidth().intValue() == 1) {
                    headers = ChatTextHelper.buildWebParams(SystemAdTextMsgItem.getActivityForReport(owner));
                }

                // 如果是Public聊天 使用特制webview打开
                if (ContactHelper.isPublicName(message.getChatFriend())) {
                    // The public-chat browser receives an empty string as the file path here.
                    BrowserWebActivity.startWithParams(
                            SystemAdTextMsgItem.getActivityForBrowserShare(owner), tt, message.getUrl(),
                            headers, true, message.getChatFriend(),
                            message.getClientMsgID(), "", false);
                } else {
                    BrowserWebActivity.startWithPost(
                            SystemAdTextMsgItem.getActivityForBrowserPost(owner), tt, message.getUrl(), headers);
                }
            }
        }
    }

    /**
     * Chooses the route from destroyDuration: 8000 sends logoUrl and the chat friend, 131 sends
     * the server message id and titleUrl, and any other value sends a parameter array.
     */
    private void destroyDurationOp(Integer destroyDuration) {
        if (message.getDestroyDuration().intValue() == 8000) {
            ActivityRouter.routeWithIds(SystemAdTextMsgItem.getActivityForRouteDialog(owner), message.getDestroyDuration().intValue(),
                    logoUrl, message.getChatFriend());
            return;
        }

        if (message.getDestroyDuration().intValue() == 131) {
            ActivityRouter.routeWithIds(SystemAdTextMsgItem.getActivityForRouteReply(owner), message.getDestroyDuration().intValue(),
                    String.valueOf(message.getServerMsgID()), titleUrl);
            return;
        }

        if (message.getDestroyDuration().intValue() == 131) {
            ActivityRouter.routeWithIds(SystemAdTextMsgItem.getActivityForRouteRetry(owner), message.getDestroyDuration().intValue(),
                    String.valueOf(message.getServerMsgID()), titleUrl);
            return;
        }

        // Forward the message's Resere2 field to the action.
        String[] params = null;
        if (!TextUtils.isEmpty(message.getResereStr2())) {
            params = message.getResereStr2().split("\\|\\|\\|");
        }

        // This builds the same layout as SystemAdMsgItem.buildSpreadParts: logoUrl, titleUrl, then
        // the ResereStr2 segments. 'a|||b' gives [logo, title, 'a', 'b'], and an empty ResereStr2
        // gives [logo, title].
        if (params == null || params.length == 0) {
            params = new String[]{logoUrl, titleUrl};
        } else {
            String[] temp = new String[params.length + 2];
            temp[0] = logoUrl;
            temp[1] = titleUrl;
            System.arraycopy(params, 0, temp, 2, params.length);
            params = temp;
        }

        ActivityRouter.routeWithParams(SystemAdTextMsgItem.getActivityForRouteParams(owner), destroyDuration.intValue(), params);
    }
}
