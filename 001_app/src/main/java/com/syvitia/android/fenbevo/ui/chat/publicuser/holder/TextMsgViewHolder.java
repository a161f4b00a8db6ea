/*
 * Shows a public-user plain-text message with its send time. Links in the text are turned into
 * spans, and when the message has a URL the whole bubble opens it in BrowserWebActivity.
 * createView fills the views and must run before bind.
 */
package com.syvitia.android.fenbevo.ui.chat.publicuser.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.HashMap;

/** 纯文本消息ViewHolder */
public final class TextMsgViewHolder extends MsgViewHolder {
    public TextView contentText;
    public View parentView;

    public TextMsgViewHolder(Context context) {
        super(context);
    }

    public final View createView(ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.pubuser_history_txt_msg, parent, false);

        // init views
        parentView = convertView.findViewById(R.id.pubuser_msg_system_parent);
        sendTimeView = (TextView) convertView.findViewById(R.id.pubuser_msg_system_send_time);
        contentText = (TextView) convertView.findViewById(R.id.pubuser_msg_system_cotent);

        convertView.setTag(this);

        // spread bubble padding
        setBubblePadding(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding3_bottom);

        return convertView;
    }

    @Override
    public final void bind(final ChatMsg msg) {

        // 消息格式化
        contentText.setText(msg.getContent());
        // The raw content is set first. The TextView is then handed to applyMessageLinks, and its
        // Spannable result replaces that text.
        Spannable text = ChatTextUtils.applyMessageLinks(context, contentText, msg, true, 0, true);
        contentText.setText(text);

        /* 公共用户内容都可以跳转具体Url页 */
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty URL the click does nothing.
                if (!TextUtils.isEmpty(msg.getUrl())) {
                    // The title stays null when the content is null. It becomes the first part
                    // when the content splits on ||| into at least two parts, as "News|||body"
                    // gives "News", and is empty otherwise.
                    String title = null;
                    if (msg.getContent() != null) {
                        String[] splitContent = msg.getContent().split("\\|\\|\\|");
                        title = "";
                        if (splitContent != null && splitContent.length >= 2) {
                            title = splitContent[0];
                        }
                    }
                    HashMap extraParams = null;
                    // A width value of 1 adds share parameters built by ChatTextUtils; any other
                    // width leaves the extra parameters null. The value is unboxed, so it must not
                    // be null.
                    if (msg.getWidth().intValue() == 1) {
                        extraParams = ChatTextUtils.buildShareParams(context);
                    }
                    BrowserWebActivity.startWithParams(context, title, msg.getUrl(),
                            extraParams, true, msg.getChatFriend(), msg.getClientMsgID(), "", false);
                }
            }
        });

        // 发送时间
        super.bind(msg);
    }
}
