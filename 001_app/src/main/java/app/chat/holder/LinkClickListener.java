/*
 * Opens a link message in the in-app browser, using a title and disableMore flag read from the
 * cached preview when one exists. Depending on the message and the room, the browser opens at
 * once, opens after a confirm dialog, or does not open at all.
 */
package app.chat.holder;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msgxml.ChatMsgUtil;
import app.parse.util.HtmlParser;
import app.parse.util.StringUtils;
import app.ui.dialog.DialogFactory;
import app.chat.room.ChatRoomUtils;

/**
 * Handle clicks on a link message.
 */
public class LinkClickListener implements View.OnClickListener {

    public final LinkMessageHolder holder;
    public final String filePath;
    public final ChatMsg message;
    public final String url;

    public LinkClickListener(LinkMessageHolder holder, String filePath, ChatMsg message, String url) {
        this.holder = holder;
        this.filePath = filePath;
        this.message = message;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // No file path means no cached preview, so the browser opens with a null title and
        // disableMore false.
        HtmlBean bean = TextUtils.isEmpty(filePath) ? null : HtmlParser.parseCachedBean(filePath);
        String title = null;
        boolean disableMore = false;
        if (bean != null) {
            title = bean.title;
            // Only a value of exactly 1 disables the more option.
            disableMore = bean.disableMore == 1;
            if (!TextUtils.isEmpty(bean.reportid)) {
                IGGAgent.getInstance().onEvent(bean.reportid);
            }
        }

        // Opens directly when ChatMsgUtil.isOutgoing is false or StringUtils.containsMatch accepts
        // the url; otherwise the room type decides.
        boolean permitSafe = !ChatMsgUtil.isOutgoing(message) || StringUtils.containsMatch(url);
        if (permitSafe) {
            BrowserWebActivity.start(LinkMessageHolder.getActivity(holder), title, url, disableMore, true);
        } else if (!ChatRoomUtils.isBigRoom(message.getChatFriend())) {
            // title and disableMore are reassigned above, so the lambda needs effectively final
            // copies.
            String finalUrl = url;
            String finalTitle = title;
            boolean finalDisableMore = disableMore;
            DialogInterface.OnClickListener listener = (final DialogInterface dialog, int which) -> {
                dialog.dismiss();
                BrowserWebActivity.start(LinkMessageHolder.getRootActivity(holder), finalTitle, finalUrl, finalDisableMore, true);
            };
            // Outside big rooms a prompt is shown, and the browser starts only from its continue
            // button; the cancel button has a null listener.
            DialogFactory.createNoticeMessageResDialog(LinkMessageHolder.getContextActivity(holder), R.string.chat_openurl_prompt, R.string.profile_btn_continue, R.string.btn_cancel,
                    listener, null).show();
        } else {
            DialogInterface.OnClickListener listener = (DialogInterface dialog, int which) -> {
                dialog.dismiss();
            };
            // In big rooms the link is never opened; the single OK button only dismisses the
            // notice.
            DialogFactory.createMessageResSingleButtonDialog(LinkMessageHolder.getHostActivity(holder), R.string.chatroom_forbidurl, R.string.btn_ok, listener).show();
        }
    }
}
