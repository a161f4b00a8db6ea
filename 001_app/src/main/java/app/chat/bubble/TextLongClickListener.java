/*
 * Handles a long-press on a text bubble's parent view by opening a message menu, but only while
 * selection mode is off.
 */
package app.chat.bubble;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.util.RegexUtils;

public class TextLongClickListener implements View.OnLongClickListener {
    public final TranslatableTextHolder holder;
    public final ChatMsg msg;
    public final TextView textView;

    public TextLongClickListener(TranslatableTextHolder holder, ChatMsg msg, TextView textView) {
        this.holder = holder;
        this.msg = msg;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.isSelectModeOff()) {
            // Types 8 and 36 skip down to the plain showMenu call; all other types get the send
            // menu.
            if (msg.getMsgType().intValue() != 8 && msg.getMsgType().intValue() != 36) {
                // A message counts as a link when its content matches a web address or it carries
                // a non-empty URL. Only non-link messages clear the chat view first through
                // onClearAll().
                boolean isLinkType = RegexUtils.matchesWebAddress(msg.getContent()) || !TextUtils.isEmpty(msg.getUrl());
                if (!isLinkType) {
                    holder.chatPresenter.getChatView().onClearAll();
                }
                holder.chatAdapterHelper.showSendMenu(msg, isLinkType);
                // Both menu paths tag the content view with TAG_LONG_CLICK and consume the event.
                // In selection mode false is returned, so the press is not consumed.
                textView.setTag(R.id.TAG_LONG_CLICK, true);
                return true;
            }
            holder.chatAdapterHelper.showMenu(msg);
            textView.setTag(R.id.TAG_LONG_CLICK, true);
            return true;
        }
        return false;
    }
}
