/*
 * Renders a chat message whose content is Base64-encoded HTML and wires the bubble's tap and
 * long-press handlers. bindMessage resets parseFailed, decodes the content into the text view and
 * records any decoding exception in that flag, which FileOpenClickListener reads later. The static
 * accessors give the two listeners the activity, menu presenter and bubble view. Each bind creates
 * fresh listeners for the current message before handing off to the base class.
 */
package app.chat.bubble2;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.chat.room.ConvertUtil;
import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class HtmlMessageHolder extends BaseChatItemView {

    public TextView contentText;
    /**
     * Set when Base64 or HTML decoding throws, after which FileOpenClickListener ignores taps.
     * Cleared at the start of each bind.
     */
    public boolean parseFailed = false;

    public static boolean isParseFailed(HtmlMessageHolder holder) {
        return holder.parseFailed;
    }

    public static Activity getActivity(HtmlMessageHolder holder) {
        return holder.mActivity;
    }

    public static MessageMenu getPresenter(HtmlMessageHolder holder) {
        return holder.chatAdapterHelper;
    }

    public static View getBubbleView(HtmlMessageHolder holder) {
        return holder.parentView;
    }

    @Override
    public View createContentView(boolean isHost) {
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean host, boolean sameNext) {
    }

    @Override
    public void bindMessage(ChatMsg message, boolean host) {
        // Reset first so that a failure left by a previously bound message on this recycled holder
        // cannot block taps on the current one.
        parseFailed = false;
        // Cleared before decoding, so a message that fails to decode shows an empty bubble rather
        // than the previous message's text.
        contentText.setText("");
        try {
            // Content is Base64-encoded HTML. Empty content leaves the text view empty.
            if (!TextUtils.isEmpty(message.getContent())) {
                String input = ConvertUtil.bytesToString(Base64.decode(message.getContent(), Base64.DEFAULT), "");
                contentText.setText(Html.fromHtml(input));
            }
        } catch (Exception e) {
            LogUtils.errorLink(LogHelper.getStackTraceString(e));
            parseFailed = true;
        }
        // Both listeners are replaced on every bind, so taps act on the message now shown.
        parentView.setOnClickListener(new FileOpenClickListener(this, message));
        parentView.setOnLongClickListener(new HtmlLongClickListener(this, message));
        setViewPadding(parentView,
                R.dimen.chat_bubbles_padding3_left,
                R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(message, host);
    }
}
