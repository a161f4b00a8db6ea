/*
 * Renders a friend-request prompt inside the chat list, visible only while the request manager
 * reports a pending request from the chat partner. createContentView gives the box a 7dp rounded
 * background in the skin colour c1. bindMessage fills the prompt text with a nickname and wires
 * the two buttons to the presenter's friend view. bindBody and onListEmpty do nothing.
 */
package app.chat.holder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import chat.message.view.ChatListEmptyListener;
import app.chat.bubble.BaseChatItemView;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.util.DisplayUtils;

public class FriendRequestHolder extends BaseChatItemView implements ChatListEmptyListener {
    public TextView contentText;

    @Override
    public View createContentView(boolean ui$rttl) {
        this.contentText = itemView.findViewById(R.id.tv_content);
        RelativeLayout boxRel = itemView.findViewById(R.id.rl_friendrequest);

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DisplayUtils.dpToPx(7.0F));
        bg.setColor(SkinManager.getInstance().getColor(R.color.c1));
        DrawableTinter.setBackgroundCompat(boxRel, bg);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean self, boolean ui$isFirstOfDay) {
    }

    @Override
    public void bindMessage(ChatMsg message, boolean rttl) {
        // The base binding runs before the pending check, so it is applied even when the row is
        // then hidden.
        super.bindMessage(message, rttl);
        if (!CoreProvider.getInstance().getFriendRequestManager().hasPendingRequest(message.getChatFriend())) {
            itemView.setVisibility(View.GONE);
            return;
        }

        // Visibility is set back explicitly because a recycled row may have been hidden by an
        // earlier bind.
        itemView.setVisibility(View.VISIBLE);
        String nickName = message.getNickName();
        // When the message carries no nickname, the name comes from the presenter's user info
        // instead.
        if (TextUtils.isEmpty(nickName)) {
            nickName = ContactHelper.getNickNameOf(chatPresenter.getUserInfo());
        }
        String content = mActivity.getString(R.string.message_txt_applyfriends, nickName);
        contentText.setText(content);
        // The cancel button forwards the whole message, while the confirm button passes only the
        // chat partner's name.
        itemView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            chatPresenter.getFriendView().onForward(message);
        });
        itemView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            chatPresenter.getFriendView().onOpenUser(message.getChatFriend());
        });
    }

    @Override
    public void onListEmpty() {
    }
}
