/*
 * Binds gift messages in the chat list. createContentView looks up the child views; bindMessage
 * fills avatar, sender and send progress, then parses the content into four fields. Those fields
 * drive the title, image, text and click target. It attaches the separate GiftClickListener and
 * GiftLongClickListener, which reach back into the holder through the two static accessors.
 * bindContent then applies the bubble style to the container and text views.
 */
package app.chat.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.chat.msgxml.MsgXmlCodec;
import app.util.DisplayUtils;

/**
 * 礼物消息
 *
 */
public class GiftHolder extends BaseChatItemView {

    public AvatarImageView giftImage;

    public TextView titleText, contentText;
    public LinearLayout bubblesLayout;
    public TextView moreText;

    /**
     * Gives GiftClickListener the holder's activity for starting the detail screen.
     */
    public static Activity getActivity(GiftHolder holder) {
        return holder.mActivity;
    }

    /**
     * Gives GiftLongClickListener the menu helper used to show the message menu.
     */
    public static MessageMenu getCallback(GiftHolder holder) {
        return holder.chatAdapterHelper;
    }

    @Override
    public View createContentView(boolean isOutgoing) {

        // bubblesLayout is only looked up when isOutgoing is false; bindMessage pads parentView
        // instead in the other case.
        if (!isOutgoing) {
            bubblesLayout = (LinearLayout) itemView.findViewById(R.id.ll_bubbles);
        }

        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        giftImage = (AvatarImageView) itemView.findViewById(R.id.iv_gift_image);
        moreText = (TextView) itemView.findViewById(R.id.tv_more);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean isOutgoing, boolean showStatus) {
        // The send state is updated only when isOutgoing is false and the status is not 11; the
        // read receipt is updated in every case.
        if (!isOutgoing && message.getStatus() != 11) {
            // 发送方式更新只需要对发送消息做处理
            updateSendState(message);
        }
        updateReadReceipt(isOutgoing, showStatus, message.getStatus());
    }

    @Override
    public void bindMessage(final ChatMsg message, final boolean isOutgoing) {
        bindAvatar(avatarView, message);
        bindSenderName(nicknameView, message);
        updateSendProgress(this, message, isOutgoing);

        // Field 0 is the title, 1 the image passed to setAvatarOther, 2 the body text and 3 the id
        // used by the click listener. On null or fewer than four fields the method returns early.
        // Texts, image, listeners, padding and super.bindMessage are then not updated for this
        // message.
        String[] material = MsgXmlCodec.parseFourFieldMsg(message.getContent());
        if (material == null || material.length < 4) {
            return;
        }
        titleText.setText(material[0]);
        contentText.setText(material[2]);
        // The corner radius is 4dp converted to pixels for the current screen density.
        giftImage.setCornerPix(DisplayUtils.dpToPx(4.0F));
        giftImage.setAvatarOther(material[1]);
        parentView.setOnClickListener(new GiftClickListener(this, material, message));
        parentView.setOnLongClickListener(new GiftLongClickListener(this, message));

        // The padding target matches what createContentView looked up: parentView when isOutgoing,
        // otherwise bubblesLayout.
        if (isOutgoing) {
            setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                    R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        } else {
            setViewPadding(bubblesLayout, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                    R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        }
        super.bindMessage(message, isOutgoing);
    }

    @Override
    public void bindContent(ChatMsg message, boolean isOutgoing, boolean showTime) {
        super.bindContent(message, isOutgoing, showTime);
        applyBubbleStyle(isOutgoing, showTime, parentView, bubblesLayout, titleText, contentText, moreText);
    }
}
