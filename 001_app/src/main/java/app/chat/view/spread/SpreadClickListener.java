/*
 * Routes a tap on a system spread bubble. After the holder's select handling and an empty-link
 * check, it logs the message's own event name if there is one. It then picks a target from the
 * destroy-duration field: 0 calls BrowserWebActivity.startWithShare, 8000 routes with the chat
 * friend as the last id, and any other value routes with the template taken from the MD5 field.
 */
package app.chat.view.spread;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msgxml.ChatMsgUtil;
import app.route.ActivityRouter;

public class SpreadClickListener implements View.OnClickListener {

    public final SystemSpreadHolder holder;
    public final ChatMsg message;
    public final String[] urls;

    public SpreadClickListener(SystemSpreadHolder holder, ChatMsg message, String[] urls) {
        this.holder = holder;
        this.message = message;
        this.urls = urls;
    }

    @Override
    public void onClick(View v) {
        if (!holder.handleSelectClick(message)) {
            return;
        }
        if ((TextUtils.isEmpty(message.getUrl()) || message.getUrl().equals("http://")) && !ChatMsgUtil.isSupportedMsgType(message.getDestroyDuration())) {
            return;
        }
        if (!TextUtils.isEmpty(message.getResereStr3())) {
            IGGAgent.getInstance().onEvent(message.getResereStr3());
        }

        if (message.getDestroyDuration() == 0) {
            // "News|||Today" gives "News"; a single part or null parts give "".
            String spreadTitle = (urls == null || urls.length < 2) ? "" : urls[0];
            BrowserWebActivity.startWithShare(SystemSpreadHolder.getBrowserActivity(holder), spreadTitle,
                    message.getUrl(), message.getChatFriend(), message.getClientMsgID(), message.getFilePath(), message.getOtherRead());
            return;
        }
        // The MD5 field is split as "timestamp|||tpl": "123|||abc" gives "123" and "abc", "123"
        // alone leaves tpl null, and a null field leaves both null.
        String[] md5Parts = message.getMd5() != null ? message.getMd5().split("\\|\\|\\|") : null;
        String timestamp = null;
        String tpl = null;
        if (md5Parts != null) {
            if (md5Parts.length > 0) {
                timestamp = md5Parts[0];
            }
            if (md5Parts.length > 1) {
                tpl = md5Parts[1];
            }
        }
        if (message.getDestroyDuration() == 8000) {
            ActivityRouter.routeWithIds(SystemSpreadHolder.getTimedActivity(holder), message.getDestroyDuration(), timestamp, message.getChatFriend());
        } else {
            ActivityRouter.routeWithIds(SystemSpreadHolder.getActivity(holder), message.getDestroyDuration(), timestamp, tpl);
        }
    }
}
