/*
 * Renders a chat message whose content is Base64-encoded UTF-8 HTML as styled text. bindMessage
 * clears the view and the failure flag, then decodes and renders the content. Next it installs
 * click and long-click handlers on parentView, and the click handler reads the flag set during
 * decoding. It then applies padding and hands off to the base class binding. A click opens the
 * moment detail screen only when decoding succeeded and the message has both a file path and
 * content.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.moment.MomentDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

public class HtmlTextItem extends MessageItemBase {

    /**
     * Looked up in createContentView, so that method must run before bindMessage.
     */
    private TextView contentText;

    /**
     * Records whether decoding or rendering threw for the message bound most recently. The click
     * handler checks it, so a bubble that failed to render does nothing when tapped.
     */
    private boolean parseFailed = false;

    @Override
    public final View createContentView(boolean isSelf) {
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, final boolean isSelf, boolean fromOld) {
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean isSelf) {
        // Items are rebound to other messages, so the flag and the text are reset first; otherwise
        // a previous message's failure or text would carry over.
        parseFailed = false;
        contentText.setText("");
        try {
            if (!TextUtils.isEmpty(msg.getContent())) {
                // Base64.decode throws IllegalArgumentException on malformed input; the catch
                // below turns that into parseFailed with the text left empty.
                String content = ValueUtils.decodeUtf8(Base64.decode(msg.getContent(), Base64.DEFAULT), "");
                contentText.setText(Html.fromHtml(content));
            }
        } catch (Exception e) {
            LogUtils.errorLink(e.getMessage());
            parseFailed = true;
        }
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!parseFailed) {
                    if (!TextUtils.isEmpty(msg.getFilePath()) && !TextUtils.isEmpty(msg.getContent())) {
                        MomentDetailActivity.launch(mActivity, msg.getFilePath());
                    }
                    // The event is logged after every successful decode, even when the detail
                    // screen is not opened because the path or content is empty.
                    IggAgent.getInstance().onEvent("03027000");
                }
            }
        });
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    result = true;
                    // Tags the view to record that this press opened the menu.
                    parentView.setTag(R.id.TAG_LONG_CLICK, true);
                }
                return result;
            }
        });
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top, R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, isSelf);
    }

}
