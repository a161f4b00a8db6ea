/*
 * Displays an image or GIF message and tracks upload progress for it; the picture is resolved from
 * a local file, a URL or a JSON media descriptor. createContentView looks up different views
 * depending on its flag. As a result, sendProgress2 and uploadingBar exist only for one layout,
 * and gifView, reserveIcon and loadingProgress only for the other. updateUploadProgress returns
 * when sendProgress2 is null, and loadImage checks gifView before using it. bindMessage sizes the
 * image view, updates progress, and then either loads the image through loadImage or shows the
 * gifView placeholder; a tap opens the image viewer through the presenter's friend view.
 */
package app.chat.holder;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.chat.bubble.BaseChatItemView;
import chat.message.view.ChatMsgOperationListener;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.room.ConvertUtil;
import app.chat.room.ChatRoomUtils;
import album.media.ChatTextHelper;
import app.skin3.SkinManager;

import java.text.DecimalFormat;

public class ImageMessageHolder extends BaseChatItemView {
    public GlideImageView gifView;
    public ProgressBar uploadingBar;
    public GIFImageLoadView gifImage;
    public CircularProgressBar sendProgress2;
    public CircularProgressBar loadingProgress;

    @Override
    public View createContentView(boolean loading) {
        // With the flag false, only the send-progress views are found; with it true, only the GIF
        // placeholder, report icon and loading spinner. The other group stays null.
        if (!loading) {
            sendProgress2 = itemView.findViewById(R.id.chat_send_state_progress);
            uploadingBar = itemView.findViewById(R.id.chat_send_state_uploading);
        } else {
            gifView = itemView.findViewById(R.id.iv_gif);
            reserveIcon = itemView.findViewById(R.id.iv_report);
            loadingProgress = itemView.findViewById(R.id.loading_progress);
        }
        gifImage = itemView.findViewById(R.id.gif_emoji);
        sendFailIcon = itemView.findViewById(R.id.chat_send_state_fail);
        return itemView;
    }

    /**
     * True only when a network is connected and it is Wi-Fi. It decides whether an uncached GIF is
     * loaded automatically.
     */
    public final boolean isStorageReady() {
        return DeviceUtils.isNetworkConnected(mActivity) && DeviceUtils.isWifiConnected(mActivity);
    }

    @Override
    public void bindMessage(ChatMsg message, boolean isPadding2) {
        // When the message bean carries a size, it is applied to the image view before loading so
        // the row already has its final size.
        Point maxImagePoint = message.mMessageBean.imagePoint;
        if (maxImagePoint != null) {
            ViewGroup.LayoutParams params = gifImage.getLayoutParams();
            params.height = maxImagePoint.y;
            params.width = maxImagePoint.x;
            gifImage.requestLayout();
        }

        bindSenderName(nicknameView, message);
        bindAvatar(avatarView, message);

        updateUploadProgress(message);

        boolean hasCache = message.mMessageBean.hasCache;
        boolean isGifImage = message.getIsGif() == 2;

        gifImage.loadGifWithUrl(message.getFilePath(), null, message, false);

        // A GIF is not loaded when isPadding2 is set, nothing is cached and Wi-Fi is absent. The
        // gifView placeholder is shown instead, and the tap handler below loads the GIF on demand.
        if (isGifImage && isPadding2 && !isStorageReady() && !hasCache) {
            gifView.setVisibility(View.VISIBLE);
        } else {
            loadImage(message, isPadding2);
        }

        gifImage.setOnLongClickListener(v -> {
            if (!isSelectModeOff()) {
                return false;
            }
            chatAdapterHelper.showMenu(message);
            return false;
        });
        gifImage.setOnClickListener(v -> {
            // When handleSelectClick returns false, the tap is handled no further.
            if (!handleSelectClick(message)) {
                return;
            }
            if (!DeviceUtils.isSDcardEnabel()) {
                ToastUtil.showResMessage(R.string.send_voice_sdcard_error, 1);
                return;
            }
            String filePath = message.getFilePath();
            if (FileUtils.fileExistsPath(message.getFilePath())) {
                filePath = "file://" + message.getFilePath();
            }
            if (isPadding2) {
                // Under the same conditions as the placeholder above, the first tap loads the GIF
                // in place instead of opening the viewer.
                if (!message.mMessageBean.hasCache && !isStorageReady() && message.getIsGif() == 2) {
                    loadImage(message, isPadding2);
                    return;
                }
                filePath = message.getUrl();
            }
            ChatMsgOperationListener callback = chatPresenter.getFriendView();
            if (callback != null) {
                callback.onShowImage(filePath, message.getFilePath(), message.mMessageBean.imagePoint, message.getIsGif() == 2);
            }
        });
        super.bindMessage(message, isPadding2);
    }

    @Override
    public void bindMessageLite(ChatMsg message, boolean isOutgoing) {
        super.bindMessageLite(message, isOutgoing);
        updateUploadProgress(message);
    }

    public final void loadImage(ChatMsg message, boolean isPadding2) {
        String imageUrl = message.getUrl();
        // Without isPadding2, the source is picked in this order: an existing local file; the URL
        // when cached or http; an http file path; and finally the orgurl field of the URL parsed
        // as SendMsgMedia JSON. A parse error keeps the raw URL. With isPadding2 set, the URL is
        // used as it is.
        if (!isPadding2) {
            if (FileUtils.fileExistsPath(message.getFilePath())) {
                imageUrl = "file://" + message.getFilePath();
            } else if (message.mMessageBean.hasCache || ChatTextHelper.isHttpUrl(imageUrl)) {
                imageUrl = message.getUrl();
            } else if (ChatTextHelper.isHttpUrl(message.getFilePath())) {
                imageUrl = message.getFilePath();
            } else if (!TextUtils.isEmpty(imageUrl)) {
                try {
                    SendMsgMedia sendMsgMedia = new Gson().fromJson(message.getUrl(), SendMsgMedia.class);
                    if (sendMsgMedia != null) {
                        imageUrl = sendMsgMedia.orgurl;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }
        if (FileUtils.fileExistsPath(imageUrl)) {
            imageUrl = "file://" + imageUrl;
        }
        gifImage.loadImageWithProgress(imageUrl, message.getFilePath(), message, loadingProgress, ImageShow.ImageScaleType.SCALETYPE_FITCENTER, SkinManager.getPlaceholder(gifImage.getContext()), true);
    }

    public final void updateUploadProgress(ChatMsg message) {
        // Upload progress is shown only for messages that ChatMsgUtil does not report as outgoing,
        // and only in the layout that has sendProgress2.
        if (ChatMsgUtil.isOutgoing(message) || sendProgress2 == null) {
            return;
        }
        // In a room, progress is shown only for messages whose group member name equals the
        // current account's user name.
        if (ChatRoomUtils.isRoomId(message.getChatFriend()) && !accountInfo.getUserName().equals(message.getGroupMemberName())) {
            return;
        }

        int pro = 0;
        if (message.getStatus() == 11) {
            // During status 11, a non-empty translation field shows the uploading bar in place of
            // the circular percentage.
            if (!TextUtils.isEmpty(message.getMTranslation())) {
                sendProgress2.setVisibility(View.GONE);
                uploadingBar.setVisibility(View.VISIBLE);
                return;
            }

            // The percentage is nCurDataLen divided by nMaxDataLen times 100, formatted with no
            // decimals. For example, 512 of 2048 gives 25, and a zero maximum gives 0.
            pro = message.mMessageBean.nMaxDataLen > 0 ? ConvertUtil.toInt(new DecimalFormat("0").format(message.mMessageBean.nCurDataLen * 1.0 / message.mMessageBean.nMaxDataLen * 100)) : 0;
            LogUtils.debugLink("upload pro " + pro);
            // A value outside 0 to 100, such as 150 when the current length exceeds the maximum,
            // falls through and hides both indicators. Any status other than 11 does the same.
            if (pro <= 100 && pro >= 0) {
                sendProgress2.setVisibility(View.VISIBLE);
                uploadingBar.setVisibility(View.GONE);
                sendProgress2.setProgress(pro);
                return;
            }
        }
        uploadingBar.setVisibility(View.GONE);
        sendProgress2.setVisibility(View.GONE);
    }

    @Override
    public void bindBody(ChatMsg message, boolean self, boolean ui$isFirstOfDay) {
        // As in the other holders, send state is refreshed only when self is false and the status
        // is not 11, while the read receipt is always updated.
        if (!self && message.getStatus() != 11) {
            updateSendState(message);
        }
        updateReadReceipt(self, ui$isFirstOfDay, message.getStatus());
    }
}
