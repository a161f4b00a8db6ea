/*
 * Shows a sticker message as an animated image, first trying to attach a local sticker file found
 * through the message's md5. bindMessage calls resolveLocalFile for any message that
 * isStickerPending flags; it looks in the emoji storage path and then in the sticker module, and
 * on success stores the path on the message and in the chat database. The image source is then a
 * local file, the extracted plain text of the content, or the URL. The image is loaded only when
 * that source differs from the tag already on the view. bindMessageLite reloads only from an
 * existing local file.
 */
package app.chat.holder;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.StickerItem;

import app.chat.bubble.BaseChatItemView;
import app.parse.util.ChatStorageUtil;
import app.util.FileUtils;
import app.chat.msgxml.ChatMsgUtil;
import app.imageshow.glide.ViewTags;
import app.chat.msgxml.MsgXmlCodec;
import app.resources.strings.CoreProvider;

import java.io.File;

public class StickerMessageHolder extends BaseChatItemView {

    public GIFImageLoadView gifImage;

    /**
     * Whether the sticker file of the message may still be missing locally.
     */
    public static boolean isStickerPending(ChatMsg message) {
        // Statuses 1, 3 and 4 always count as pending. Status 5 counts only when a non-empty file
        // path names no existing file. Every other status, and status 5 with an empty path, is not
        // pending.
        int status = message.getStatus();
        if (status == 1 || status == 3
                || status == 4) {
            return true;
        }

        if (status == 5) {
            // Check if there is a file
            if (message.getStatus() != 2) {
                String filePath = message.getFilePath();
                if (!TextUtils.isEmpty(filePath)) {
                    boolean exists = FileUtils.fileExistsPath(filePath);
                    return !exists;
                }
            }
        }
        return false;
    }


    @Override
    public View createContentView(boolean ui$rttl) {
        gifImage = itemView.findViewById(R.id.gif_emoji);
        sendProgress = itemView.findViewById(R.id.chat_send_state_progress);
        sendFailIcon = itemView.findViewById(R.id.chat_send_state_fail);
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
        // Runs before the path is read below, so a path found locally is already set on the
        // message.
        resolveLocalFile(message);
        String filePathOrContent = ChatMsgUtil.getFilePathOrContent(message);
        String finalText = "";
        // A failure while binding the sender name is printed and otherwise ignored.
        try {
            bindSenderName(nicknameView, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FileUtils.fileExistsPath(filePathOrContent)) {
            finalText = "file://" + filePathOrContent;
        } else {
            // With isPadding2 set and no local file, the source is the plain text extracted from
            // the message content rather than the URL.
            if (isPadding2) {
                finalText = MsgXmlCodec.extractPlainText(message.getContent());
            } else {
                String url = message.getUrl();
                finalText = url;
            }
        }
        // Comparing with the view's tag skips reloading the same image on a rebind. An empty
        // source leaves the current image unchanged.
        if (!TextUtils.isEmpty(finalText) && !finalText.equals(ViewTags.getDefaultTag(gifImage))) {
            sendProgress.setVisibility(View.GONE);
            ViewTags.setDefaultTag(gifImage, finalText);
            gifImage.loadMessageImage(finalText, message);
        }
        updateSendProgress(this, message, isPadding2);
        gifImage.setOnLongClickListener(v -> {
            if (!isSelectModeOff()) {
                return false;
            }
            chatAdapterHelper.showMenu(message);
            return false;
        });

        gifImage.setOnClickListener(v -> {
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
        String filePathOrContent = ChatMsgUtil.getFilePathOrContent(message);
        String finalText = "file://" + filePathOrContent;
        if (!TextUtils.isEmpty(filePathOrContent) && !finalText.equals(ViewTags.getDefaultTag(gifImage))) {
            if (new File(filePathOrContent).exists()) {
                sendProgress.setVisibility(View.GONE);
                ViewTags.setDefaultTag(gifImage, finalText);
                gifImage.loadMessageImage(finalText, message);
            }
        }
    }

    public final void resolveLocalFile(ChatMsg message) {
        if (!isStickerPending(message)) {
            return;
        }
        // A null storage path for the md5 ends the lookup without changes.
        String extraPath = ChatStorageUtil.getEmojiPath(message.getMd5(), 0);
        if (extraPath == null) {
            return;
        }
        File emoji = new File(extraPath);
        // If the expected emoji file is absent, the sticker module's record for the same md5
        // supplies another path.
        if (!emoji.exists()) {
            StickerItem sticker = CoreProvider.getInstance().getStickerModule().findStickerItemByMd5(message.getMd5());
            if (sticker != null && !TextUtils.isEmpty(sticker.getFilePath())) {
                extraPath = sticker.getFilePath();
                emoji = new File(extraPath);
            }
        }
        // Only an existing file is recorded, on the message and in the database, so a later bind
        // finds it without another lookup.
        if (emoji.exists()) {
            message.setFilePath(extraPath);
            CoreProvider.getInstance().getChatDBHelper().updateFilePath(message.getChatFriend(), message.getClientMsgID(), extraPath);
        }
    }
}
