/*
 * Shows a sticker message as an animated image, preferring a local file and falling back to a
 * remote URL. bindMessage may first look up a local file by the message's md5; when found, the
 * path is written into the message and the database so later binds use it directly. The image
 * view's tag holds the last loaded source, and both bind paths skip loading when the new source
 * equals it.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.StickerItem;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.EmojiUrlParser;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.util2.FileUtils;

import java.io.File;

/**
 * 表情消息
 */
public class StickerBubble extends MessageItemBase {
    private GIFImageLoadView gifView;

    @Override
    public final View createContentView(boolean self) {
        gifView = (GIFImageLoadView) rootView.findViewById(R.id.gif_emoji);
        // This layout supplies its own progress and failure views, which are assigned to the
        // inherited fields.
        sendProgressView = (ProgressBar) rootView.findViewById(R.id.chat_send_state_progress);
        sendFailView = (ImageView) rootView.findViewById(R.id.chat_send_state_fail);
        return rootView;
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean self, boolean lastItem) {
        if (!self && msg.getStatus() != 11) {
            bindSendState(msg);
        }
        bindReadState(self, lastItem, msg.getStatus());
    }

    @Override
    public final void updateMessage(ChatMsg msg, boolean self) {
        super.updateMessage(msg, self);
        String filePath = ChatMsgHelper.getMediaPath(msg);
        String imgPath = "file://" + filePath;
        if (!TextUtils.isEmpty(filePath) && !imgPath.equals(gifView.getTag())) {
            File file = new File(filePath);
            if (file.exists()) {
                sendProgressView.setVisibility(View.GONE);
                gifView.setTag(imgPath);
                gifView.loadMessageImage(imgPath, msg);
            }
        }
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean self) {
        String imgUrl = null;

        int status = msg.getStatus();
        boolean needLocalPath = true;

        // Statuses 1, 3 and 4 always run the md5 lookup. Status 5 runs it only when a stored file
        // path is set but its file is missing. Other statuses skip it.
        switch (status) {
            case 1:
            case 3:
            case 4:
                break;
            case 5:
                if (msg.getStatus() != 2) {
                    String tempPath = msg.getFilePath();
                    if (!TextUtils.isEmpty(tempPath) && !FileUtils.existsByPath(tempPath)) {
                        break;
                    }
                }
                needLocalPath = false;
                break;
            default:
                needLocalPath = false;
                break;
        }

        if (needLocalPath) {
            // 按 md5 查找本地表情文件，找到后写回消息
            String emojiMd5Path = FileStorage.getEmojiPath(msg.getMd5(), 0);
            if (emojiMd5Path != null) {
                File file = new File(emojiMd5Path);
                // When the md5 path has no file, the sticker module's item for the same md5 can
                // supply another path to try.
                if (!file.exists()) {
                    StickerItem item = CoreModuleHolder.getInstance().getStickerModule().getStickerItemByMd5(msg.getMd5());
                    if (item != null && !TextUtils.isEmpty(item.getFilePath())) {
                        emojiMd5Path = item.getFilePath();
                        file = new File(emojiMd5Path);
                    }
                }
                // Only a path whose file exists is written back, so a failed lookup leaves the
                // message unchanged.
                if (file.exists()) {
                    msg.setFilePath(emojiMd5Path);
                    CoreModuleHolder.getInstance().getChatMsgDbHelper().updateFilePath(msg.getChatFriend(), msg.getClientMsgID(), emojiMd5Path);
                }
            }
        }

        String filePath = ChatMsgHelper.getMediaPath(msg);
        final String path = filePath;
        filePath = "file://" + filePath;

        // Nickname errors are printed and ignored so the image still binds.
        try {
            bindNickname(nicknameView, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The local media file is used if it exists. Otherwise own messages use a URL parsed from
        // the XML content, and received ones use getUrl().
        if (FileUtils.existsByPath(path)) {
            imgUrl = filePath;
        } else {
            if (self) {
                String cont = msg.getContent();
                if (!TextUtils.isEmpty(cont)) {
                    StringBuilder imgUrlSb = new StringBuilder();
                    XmlParser.parseXml(cont, new EmojiUrlParser(imgUrlSb));
                    imgUrl = imgUrlSb.toString();
                }
            } else {
                imgUrl = msg.getUrl();
            }
        }

        // An empty source, or one equal to the current tag, leaves the image as it is, so a rebind
        // does not reload it.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.equals(gifView.getTag())) {
            sendProgressView.setVisibility(View.GONE);
            gifView.setTag(imgUrl);
            gifView.loadMessageImage(imgUrl, msg);
        }

        updateSendProgress(this, msg, self);

        gifView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                }
                return false;
            }
        });

        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof GIFImageLoadView) {
                    ((GIFImageLoadView) v).restartGif();
                }
            }
        });
        bindAvatar(avatarView, msg);
        super.bindMessage(msg, self);
    }
}
