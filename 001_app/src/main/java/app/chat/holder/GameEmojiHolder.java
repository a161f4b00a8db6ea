/*
 * Shows an animated emoji sent from a game, as a GIF loaded from the URL held in the message
 * content. bindMessage tags the image view with that URL before loading and sets the long-press
 * menu and tap-to-restart handlers. It shows a from-game label only for game-room messages that
 * carry an account id. bindMessageLite only reloads the image.
 */
package app.chat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.room.ChatRoomUtils;
import app.imageshow.glide.ViewTags;

public class GameEmojiHolder extends BaseChatItemView {

    public GIFImageLoadView gifImage;
    public TextView fromGameText;

    @Override
    public View createContentView(boolean ui$rttl) {
        fromGameText = itemView.findViewById(R.id.tv_fromegame);
        gifImage = itemView.findViewById(R.id.gif_emoji);
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg message, boolean self, boolean ui$isFirstOfDay) {
        if (!self && message.getStatus() != 11) {
            updateSendState(message);
        }
        updateReadReceipt(self, ui$isFirstOfDay, message.getStatus());
    }

    @Override
    public void bindMessage(ChatMsg message, boolean isPadding2) {
        String gameEmojiURL = message.getContent();
        // A failure while binding the sender name is swallowed, so the image and avatar are still
        // bound.
        try {
            bindSenderName(nicknameView, message);
        } catch (Exception e) {

        }

        // The label is hidden first and shown again only when both conditions hold, so a recycled
        // view never keeps it from an earlier message.
        fromGameText.setVisibility(View.GONE);
        if (ChatRoomUtils.isGameRoom(message.getChatFriend()) && !TextUtils.isEmpty(message.getAccountId())) {
            fromGameText.setVisibility(View.VISIBLE);
        }

        ViewTags.setDefaultTag(gifImage, gameEmojiURL);
        gifImage.loadMessageImage(gameEmojiURL, null);
        // The menu opens only when selection mode is off. False is returned either way, so the
        // long press is not reported as consumed.
        gifImage.setOnLongClickListener(v -> {
            if (!isSelectModeOff()) {
                return false;
            }
            chatAdapterHelper.showMenu(message);
            return false;
        });
        gifImage.setOnClickListener(v -> {
            // A tap restarts the animation from the start instead of opening anything.
            if (v instanceof GIFImageLoadView) {
                ((GIFImageLoadView) v).restartGif();
            }
        });

        bindAvatar(avatarView, message);
        super.bindMessage(message, isPadding2);
    }

    @Override
    public void bindMessageLite(ChatMsg message, boolean liteMode) {
        super.bindMessageLite(message, liteMode);
        String gameEmojiURL = message.getContent();
        ViewTags.setDefaultTag(gifImage, gameEmojiURL);
        gifImage.loadMessageImage(gameEmojiURL, null);
    }
}
