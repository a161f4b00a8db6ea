/*
 * Shows an image message. bindMessage sizes the image view from the message's precomputed point
 * and always loads a thumbnail. It also loads the full image unless a local file or the flow-image
 * setting makes that unneeded. A tap cancels any download of the image and then hands the message
 * to the chat's item callback; a long press opens the default menu. updateProgress draws upload
 * progress on a circular bar, and both bindMessage and updateMessage call it, so a progress update
 * refreshes the bar without a full rebind.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble.holder;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.listener.ChatStatusListener;
import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.ChatImageModule;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.text.DecimalFormat;

public class ImageMsgHolder extends MessageItemBase {

    private BubbleImageView bubbleImage;
    /**
     * Looked up only for messages from others and null otherwise; updateProgress returns early
     * while it is null.
     */
    private CircularProgressBar progressBar;
    private TextView interestText;

    @Override
    public final View createContentView(boolean isSelfMsg) {
        if (!isSelfMsg) {
            progressBar = (CircularProgressBar) rootView.findViewById(R.id.chat_send_state_progress);
        }
        bubbleImage = (BubbleImageView) rootView.findViewById(R.id.iv_image);
        interestText = (TextView) rootView.findViewById(R.id.tv_interestphoto);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, boolean isSelfMsg) {
        Point point = msg.mMessageBean.imagePoint;
        // Without a point, the view keeps whatever size its layout params already have.
        if (point != null) {
            ViewGroup.LayoutParams parentView = bubbleImage.getLayoutParams();
            parentView.height = point.y;
            parentView.width = point.x;
            bubbleImage.setLayoutParams(parentView);
        }
        bindNickname(nicknameView, msg);
        bindAvatar(avatarView, msg);

        updateProgress(msg);

        String thumbUrl = ChatMsgHelper.getMediaUrl(msg, true);
        // The thumbnail is shown first, with the loading drawable as placeholder.
        bubbleImage.displayImage(msg, thumbUrl, false, false, bubbleImage.getDisplayOptions(false, thumbUrl), R.drawable.ic_chat_image_loading);

        if (!(msg.getFilePath() != null && !msg.getFilePath().startsWith("http://") && FileUtils.existsByPath(msg.getFilePath()))
                && !(MingleConfig.getInstance().shouldShowFlowImage() && msg.getIsGif().intValue() == 0)) {

            // Received messages load from getUrl; sent messages load from the non-thumbnail media
            // URL.
            String url = !ChatMsgHelper.isSentMsg(msg) ? msg.getUrl() : ChatMsgHelper.getMediaUrl(msg, false);
            bubbleImage.displayImage(msg, url, true, true, bubbleImage.getDisplayOptions(true, url), R.drawable.ic_chat_image_loading);
        }

        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectClick(msg)) {
                    // A tap does nothing when isGif is 2.
                    if (msg.getIsGif().intValue() != 2) {
                        if (!DeviceUtil.isSDcardEnabel()) {
                            ToastUtil.show(R.string.send_voice_sdcard_error, Toast.LENGTH_LONG);
                        } else {
                            ChatStatusListener listener = chatContext.itemCallback;
                            if (listener != null) {
                                // The pending download for this client message id is cancelled
                                // before the callback opens the image.
                                ChatImageModule.cancelImageDownload(msg.getClientMsgID());
                                listener.onImageClick(msg);
                            }
                        }
                    }
                }
            }
        });

        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                }
                return false;
            }
        });

        // Touches on the bubble go to the image view's own touch handler.
        parentView.setOnTouchListener(bubbleImage.getTouchListener());

        super.bindMessage(msg, isSelfMsg);
    }

    private void updateProgress(final ChatMsg msg) {
        // Does nothing for messages that were not sent, or when no progress bar was looked up.
        if (!ChatMsgHelper.isSentMsg(msg) || progressBar == null) {
            return;
        }
        // Group chats show the bar only for the current account's own member messages; one-to-one
        // chats always show it.
        if (!ChatIdUtil.isRoomId(msg.getChatFriend()) || currentAccount.getUserName().equals(msg.getGroupMemberName())) {
            // 11: upload in progress
            if (msg.getStatus().intValue() == 11) {
                // Progress is current bytes over max bytes times 100, rounded to a whole number by
                // DecimalFormat("0"). For example, 512 of 2048 gives 25. A max of 0 leaves
                // progress at 0, which still shows the bar.
                double fileSize = msg.mMessageBean.nCurDataLen * 1.0;
                double totalSize = 1.0 * msg.mMessageBean.nMaxDataLen;
                int progress = 0;
                if (totalSize > 0) {
                    progress = ValueUtils.parseInt(new DecimalFormat("0").format(fileSize / totalSize * 100));
                }
                LogUtils.debugLink("upload pro " + progress);
                // Out-of-range values hide the bar instead of drawing it; for example, 2100 of
                // 2048 rounds to 103.
                if (progress > 100 || progress < 0) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            } else {
                // Any status other than 11 hides the bar.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void updateMessage(ChatMsg msg, boolean isSelfMsg) {
        super.updateMessage(msg, isSelfMsg);
        // Runs after the base update, so the bar reflects the newest status and lengths.
        updateProgress(msg);
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        if (!isSelfMsg) {
            bindSendState(msg);
        }
        bindReadState(isSelfMsg, isLastOne, msg.getStatus().intValue());
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean isSelfMsg, boolean isLastOne) {
        super.onBindExtra(msg, isSelfMsg, isLastOne);
    }

}
