/*
 * Binds a chat bubble that looks up no content views of its own. After the base bindMessage runs,
 * it attaches a LevelGroupClickListener for the message and applies the standard bubble padding.
 * All three static accessors return the inherited mActivity for listener use.
 */
package app.chat.meldelor;

import android.app.Activity;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;

public class ClickableBubbleHolder extends BaseChatItemView {

    public static Activity getHostActivity(ClickableBubbleHolder holder) {
        return holder.mActivity;
    }

    public static Activity getOwnerActivity(ClickableBubbleHolder holder) {
        return holder.mActivity;
    }

    @Override
    public View createContentView(boolean needView) {
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean last) {
        super.bindMessage(chatMsg, last);
        // A new listener is made on each bind so it captures the current message.
        parentView.setOnClickListener(new LevelGroupClickListener(this, chatMsg));
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top, R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean last, boolean needBuildSpanabelContent) {

    }

    public static Activity getActivity(ClickableBubbleHolder owner) {
        return owner.mActivity;
    }
}
