/*
 * Shows a message's plain text in a chat bubble, and a tap opens the gift list through
 * GiftClickListener. bindMessage clears parseFailed, writes the content (or an empty string) into
 * the text view and sets parseFailed if that throws. Only then does it attach the listener, which
 * reads the flag on each tap. Padding and the base class bind follow.
 */
package app.chat.bubble2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class TextMessageHolder extends BaseChatItemView {

	public TextView contentText;
    /**
     * Set by bindMessage on an exception and cleared at the start of each bind. GiftClickListener reads
     * it to ignore taps.
     */
    public boolean parseFailed = false;

    public static boolean isParseFailed(TextMessageHolder holder) {
        return holder.parseFailed;
    }

    public static Activity getActivity(TextMessageHolder holder) {
        return holder.mActivity;
    }

	@Override
	public View createContentView(boolean isHost) {
		contentText = (TextView)itemView.findViewById(R.id.tv_content);
		return itemView;
	}

	@Override
	public void bindBody(ChatMsg message, boolean host, boolean sameNext) {
	}

	@Override
	public void bindMessage(ChatMsg message, boolean host) {
		// Cleared before the try, so a failure left by the previous message on this recycled
		// holder cannot block taps now.
		parseFailed = false;
		try {
			// Empty content clears the text view.
			if (!TextUtils.isEmpty(message.getContent())) {
				contentText.setText(message.getContent());
			} else {
				contentText.setText("");
			}
		} catch (Exception e) {
			LogUtils.errorLink(LogHelper.getStackTraceString(e));
			parseFailed = true;
		}
        // A new listener on each bind means taps act on the message currently shown.
        parentView.setOnClickListener(new GiftClickListener(this, message));
        setViewPadding(parentView,
                R.dimen.chat_bubbles_padding3_left,
                R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(message, host);
	}
}
