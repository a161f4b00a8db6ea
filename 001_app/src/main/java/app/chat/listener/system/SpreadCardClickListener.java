/*
 * Handles a tap on a system ad card built by SystemAdMsgItem. The tap stops early when
 * owner.handleSelectClick returns false or a login check takes over. Otherwise it records a
 * push-click analytics event, then uses the message's destroyDuration to choose between opening
 * the URL in BrowserWebActivity and handing ids or a parameter array to ActivityRouter. The owner
 * supplies the Activity for every call. The content segments split in bindMessage supply the
 * browser page title.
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
public class SpreadCardClickListener implements View.OnClickListener {
    public final SystemAdMsgItem owner;
    public final ChatMsg message;
    /**
     * The '|||' segments of the message content, as split in SystemAdMsgItem.bindMessage; null
     * when the content was null.
     */
    public final String[] contentParts;

    public SpreadCardClickListener(SystemAdMsgItem owner, ChatMsg message, String[] contentParts) {
        this.owner = owner;
        this.message = message;
        this.contentParts = contentParts;
    }

    @Override
    public void onClick(View v) {
        // The tap goes no further unless handleSelectClick returns true.
        if (!owner.handleSelectClick(message)) {
            return;
        }

        // getResereInt3 must be non-null because intValue is called on it. For zero or below,
        // loginIfEnabled is asked first, and a true result ends the tap; positive values skip both
        // login checks.
        if (message.getResereInt3().intValue() <= 0
                && LoginTipsManager.getInstance().loginIfEnabled(
                SystemAdMsgItem.getActivityForLogin(owner)
        )) {
            return;
        }

        if ((!TextUtils.isEmpty(message.getUrl())
                && !message.getUrl().equals("http://"))
                || ChatMsgUtil.isSupportedMsgType(message.getDestroyDuration())) {
            // IM push analytics.
            if (!TextUtils.isEmpty(message.getResereStr3())) {
                // Values starting with 'NewReg_' are sent as a PushMsgClickEvent with action
                // 'click'; any other non-empty value is sent as a plain event name.
                if (message.getResereStr3().startsWith("NewReg_")) {
                    IGGAgent.getInstance().onEvent(
                            new PushMsgClickEvent(
                                    SystemAdMsgItem.getActivityForEvent(owner),
                                    message.getResereStr3(),
                                    "click"));
                } else {
                    IGGAgent.getInstance().onEvent(message.getResereStr3());
                }
            }

            // This second login check applies only to exactly zero, and it runs after analytics
            // when the first loginIfEnabled call returned false.
            if (message.getResereInt3().intValue() == 0
                    && LoginTipsManager.getInstance().loginIfEnabled(
                    SystemAdMsgItem.getActivityForRecheck(owner)
            )) {
                return;
            }

            // Zero is tested before isSupportedMsgType, so a destroyDuration of 0 always takes the
            // browser path, which opens nothing without a usable URL.
            if (message.getDestroyDuration().intValue() == 0) {
                if (!TextUtils.isEmpty(message.getUrl()) && !message.getUrl().equals("http://")) {
                    // For public chats use the dedicated WebView.
                    if (ContactHelper.isPublicName(message.getChatFriend())) {
                        BrowserWebActivity.startWithShare(
                                SystemAdMsgItem.getActivityForShareInfo(owner), "", message.getUrl(),
                                message.getChatFriend(), message.getClientMsgID(), message.getFilePath(), false
                        );
                    } else {
                        BrowserWebActivity.start(SystemAdMsgItem.getActivityForBrowser(owner), "", message.getUrl());
                    }
                }
            } else if (ChatMsgUtil.isSupportedMsgType(message.getDestroyDuration())) {
                String logoUrl = null;
                String titleUrl = null;
                // md5 segment 0 becomes logoUrl and segment 1 becomes titleUrl, and missing
                // segments leave null; 'L|||T|||More' gives 'L' and 'T'.
                String[] params = message.getMd5() != null ? message.getMd5().split("\\|\\|\\|") : null;
                if (params != null) {
                    if (params.length > 0) {
                        logoUrl = params[0];
                    }
                    if (params.length > 1) {
                        titleUrl = params[1];
                    }
                }

                // For 8000 the router gets logoUrl and the chat friend as ids, and ResereStr2 is
                // not read.
                if (message.getDestroyDuration().intValue() == 8000) {
                    ActivityRouter.routeWithIds(SystemAdMsgItem.getActivityForRouteDialog(owner),
                            message.getDestroyDuration().intValue(), logoUrl, message.getChatFriend());
                    return;
                }

                // Forward the message's Resere2 field to the action.
                params = null;
                if (!TextUtils.isEmpty(message.getResereStr2())) {
                    params = message.getResereStr2().split("\\|\\|\\|");
                }

                // Prepends logo and title, so ResereStr2 'a|||b' yields ['L','T','a','b'] and an
                // empty ResereStr2 yields ['L','T'].
                params = SystemAdMsgItem.buildSpreadParts(owner, params, logoUrl, titleUrl);
                ActivityRouter.routeWithParams(SystemAdMsgItem.getActivityForRouteParams(owner), message.getDestroyDuration().intValue(), params);
            } else {
                // Reaching here means isSupportedMsgType was false, so the outer test passed on
                // the URL. The title is content segment 0 only when at least two segments exist,
                // which is when bindMessage fills titleText; otherwise it stays empty.
                String tt = "";
                if (contentParts != null && contentParts.length >= 2) {
                    tt = contentParts[0];
                }

                HashMap<String, String> headers = null;
                // Extra web parameters from ChatTextHelper are built only when getWidth is exactly
                // 1; otherwise null headers are passed.
                if (message.getWidth().intValue() == 1) {
                    headers = ChatTextHelper.buildWebParams(SystemAdMsgItem.getActivityForReport(owner));
                }

                // 如果是Public聊天 使用特制webview打开
                if (ContactHelper.isPublicName(message.getChatFriend())) {
                    BrowserWebActivity.startWithParams(
                            SystemAdMsgItem.getActivityForBrowserShare(owner), tt, message.getUrl(),
                            headers, true, message.getChatFriend(),
                            message.getClientMsgID(), message.getFilePath(), false);
                } else {
                    BrowserWebActivity.startWithPost(
                            SystemAdMsgItem.getActivityForBrowserPost(owner), tt, message.getUrl(), headers);
                }
            }
        }
    }
}
