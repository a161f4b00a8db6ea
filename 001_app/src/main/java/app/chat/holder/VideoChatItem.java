/*
 * Binds a video message into a chat row: thumbnail, duration, upload progress, failure icon and
 * read state, plus playback on tap. The message status drives most of this, and both
 * fixStaleSendingStatus and resolvePlayPath rewrite that status. resolvePlayPath also stores
 * status 5 in the chat database. ensureMaxDataLen fills the total length in the message bean
 * before updateUploadProgress divides by it. playVideo either starts the player on a local file it
 * finds complete or hands the message to the chat view through onMessageClick.
 */
package app.chat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.PlayableProgressBar;
import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.fenbevo.video.player.PlayVideoActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.MessageBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import chat.message.view.ChatMsgActionListener;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.VideoUtils;
import app.chat.room.ConvertUtil;
import app.download.task.HttpDownloader;
import app.imageshow.glide.RequestOptionsFactory;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.skin3.SkinManager;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import album.media.BitmapCache;

import java.io.File;
import java.text.DecimalFormat;

public class VideoChatItem extends BaseChatItemView {

    public View unreadStateView;
    public PlayableProgressBar sendStateProgress;
    public View sendStateDeleteView;
    public BubbleImageView videoImageView;
    public TextView fileSizeView;
    public TextView timeSizeView;
    public TextView interestPhotoView;

    /**
     * Fills nMaxDataLen only when it is zero or negative, taking getResereInt1 unless that is 0
     * and getHeight otherwise. For example, values 0 and 480 give 480, and a value that is already
     * positive is kept.
     */
    public static void ensureMaxDataLen(ChatMsg chatMsg) {
        MessageBean msgB = chatMsg.mMessageBean;
        if (msgB.nMaxDataLen <= 0) {
            msgB.nMaxDataLen = chatMsg.getResereInt1() == 0 ? chatMsg.getHeight() : chatMsg.getResereInt1();
        }
    }

    public static View getUnreadStateView(VideoChatItem videoChatItem) {
        return videoChatItem.unreadStateView;
    }

    public static MessageMenu getPresenter(VideoChatItem videoChatItem) {
        return videoChatItem.chatAdapterHelper;
    }

    @Override
    public View createContentView(boolean sent) {
        if (sent) {
            // unreadStateView and reserveIcon are looked up only for sent rows; on received rows
            // this class leaves them unset.
            unreadStateView = itemView.findViewById(R.id.chat_unread_state);
            reserveIcon = (ImageView) itemView.findViewById(R.id.iv_report);
        }

        sendStateProgress = (PlayableProgressBar) itemView.findViewById(R.id.chat_send_state_progress);
        sendFailIcon = (GlideImageView) itemView.findViewById(R.id.chat_send_state_fail);
        videoImageView = (BubbleImageView) itemView.findViewById(R.id.chatting_item_video_image);
        fileSizeView = (TextView) itemView.findViewById(R.id.chat_video_filesize);
        timeSizeView = (TextView) itemView.findViewById(R.id.chat_video_timesize);
        sendStateDeleteView = itemView.findViewById(R.id.chat_send_state_delete);
        interestPhotoView = (TextView) itemView.findViewById(R.id.tv_interestphoto);
        parentView.setOnTouchListener(videoImageView.getTouchListener());
        return itemView;
    }

    @Override
    public void bindBody(ChatMsg chatMsg, boolean isSend, boolean isGroup) {
        updateReadReceipt(isSend, isGroup, chatMsg.getStatus());
    }

    public final void fixStaleSendingStatus(ChatMsg chatMsg) {

        // Status 2 with no active download for this client message ID is set back to 1.
        // bindMessage calls this after updateSendState2, so the rewritten status is first drawn on
        // a later bind.
        if (chatMsg.getStatus() == 2
            && !HttpDownloader.isDownloading(chatMsg.getClientMsgID())) {
            chatMsg.setStatus(1);
        }
    }

    @Override
    public void bindMessage(ChatMsg chatMsg, boolean isSend) {
        timeSizeView.setText(chatMsg.getLength() + "'");
        bindSenderName(nicknameView, chatMsg);
        updateSendState2(chatMsg);
        setStatusVisibility(unreadStateView, chatMsg, isSend);
        fixStaleSendingStatus(chatMsg);


        // Thumbnail source: content starting with http or https is loaded as a URL. Content that
        // is not an existing file falls back to getMediaUrl, and nothing new is shown when that
        // URL is null. An existing local file goes through BitmapCache.
        if (chatMsg.getContent() != null && (chatMsg.getContent().startsWith("http://") || chatMsg.getContent().startsWith("https://"))) {

            ImageShow.getInstance().displayImage(itemView.getContext(), chatMsg.getContent(), videoImageView,
                RequestOptionsFactory.withDrawable(true,
                    SkinManager.getPlaceholder(mActivity)));
        } else if (!FileUtils.fileExistsPath(chatMsg.getContent())) {
            String srcUrl = ChatMsgUtil.getMediaUrl(chatMsg, true);
            if (srcUrl != null) {
                ImageShow.getInstance().displayImage(itemView.getContext(), srcUrl, videoImageView,
                    RequestOptionsFactory.withDrawable(true,
                        SkinManager.getPlaceholder(mActivity)));
            }
        } else {
            BitmapCache.getInstance().displayImage(videoImageView, chatMsg.getContent(), isSend, false);
        }
        parentView.setOnClickListener(new ActionClickListener(this, chatMsg, isSend));
        parentView.setOnLongClickListener(new VideoItemLongClickListener(this, chatMsg));
        parentView.setOnTouchListener(videoImageView.getTouchListener());

        bindAvatar(avatarView, chatMsg);
        bindRetryClick(chatMsg, sendStateDeleteView, isSend);
        super.bindMessage(chatMsg, isSend);
    }

    @Override
    public void bindMessageLite(ChatMsg chatMsg, boolean isSend) {
        super.bindMessageLite(chatMsg, isSend);
        updateSendState2(chatMsg);
        setStatusVisibility(unreadStateView, chatMsg, isSend);
        bindRetryClick(chatMsg, sendStateDeleteView, isSend);
    }

    // Shows the upload progress and the failure icon for the message status.
    public void updateSendState2(ChatMsg chatMsg) {
        // Statuses 1 and 3 show -1 progress, 2 and 11 show upload progress, and 15 only clears the
        // size text; every other status takes the default branch.
        int status = chatMsg.getStatus();
        switch (status) {
            case 1:
            case 3:
                sendStateProgress.setProgress(-1, false);
                ensureMaxDataLen(chatMsg);
                fileSizeView.setText("");
                break;
            case 2:
            case 11:
                ensureMaxDataLen(chatMsg);
                updateUploadProgress(chatMsg);
                ensureMaxDataLen(chatMsg);
                fileSizeView.setText("");
                break;
            case 15:
                ensureMaxDataLen(chatMsg);
                fileSizeView.setText("");
                break;
            default:
                // Default branch for outgoing messages: the progress shows 100 only if the local
                // file for the server message ID exists with exactly getResereInt1 bytes, and -1
                // otherwise. Incoming messages in this branch show 100.
                if (ChatMsgUtil.isOutgoing(chatMsg)) {
                    String path = VideoUtils.getVideoPathByMsgId(chatMsg.getServerMsgID());
                    File file = new File(path);

                    if (file.exists()
                        && file.length() == chatMsg.getResereInt1()) {
                        sendStateProgress.setProgress(100, false);
                        fileSizeView.setText("");
                    } else {
                        sendStateProgress.setProgress(-1, false);
                    }
                } else {
                    sendStateProgress.setProgress(100, false);
                }
                break;
        }

        // This check runs after the switch and overrides it: statuses 13, 14, 15 and 18 show 100
        // and the fail icon. So an outgoing status-14 message with no local file ends at 100, not
        // -1.
        if (status == 14 || status == 13 || status == 15 || status == 18) {
            sendStateProgress.setProgress(100, false);
            sendFailIcon.setVisibility(View.VISIBLE);
        } else {
            sendFailIcon.setVisibility(View.GONE);
        }
        if (status == 3) {
            sendStateProgress.setProgress(-1, false);
        }
    }

    /**
     * If filePath is not an existing file, the path is rebuilt from the client message ID; an
     * empty ID returns false at once.
     */
    public final boolean isVideoFileReady(String clientMsgID, String filePath) {
        if (!FileUtils.fileExistsPath(filePath)) {
            if (TextUtils.isEmpty(clientMsgID)) {
                return false;
            }
            filePath = VideoUtils.getVideoFilePath(clientMsgID);
        }

        File file = new File(filePath);

        return FileUtils.fileExists(file);
    }

    public final void updateUploadProgress(ChatMsg chatMsg) {
        // Progress is nCurDataLen divided by nMaxDataLen, times 100, rounded by
        // DecimalFormat("0"); for example, 512 of 2048 gives 25. When nMaxDataLen is zero or less,
        // the division is skipped and progress stays 1.
        int progress = 1;
        double d = 1;
        MessageBean msgB = chatMsg.mMessageBean;
        d *= (double) msgB.nCurDataLen;
        d *= 1;
        double maxDataLen = (double) msgB.nMaxDataLen;
        if (maxDataLen > 0) {
            d = d / maxDataLen;
            String val = new DecimalFormat("0").format(d * 100);
            progress = ConvertUtil.toInt(val);
        }
        LogUtils.debugLink("upload pro " + progress);
        sendStateProgress.setVisibility(View.VISIBLE);
        sendStateProgress.setProgress(progress, true);
    }

    public void playVideo(ChatMsg chatMsg, View clickView, boolean isSend) {

        // A null path means resolvePlayPath already showed a toast or called onMessageClick, or
        // the status is 2; in each case nothing more happens here.
        String playFilePath = resolvePlayPath(chatMsg, clickView, isSend);

        ChatMsgActionListener listener = chatPresenter.getChatView();
        if (playFilePath != null) {
            // Sent videos play only if their file length matches getResereInt1, while received
            // ones need only pass isVideoFileReady. In both cases a failed check hands the message
            // to the chat view, if one is present.
            if (isSend) {
                File videoFile = new File(playFilePath);
                if (videoFile.exists()
                    && videoFile.length() == chatMsg.getResereInt1()) {
                    PlayVideoActivity.start(mActivity, playFilePath);
                } else if (listener != null) {
                    listener.onMessageClick(chatMsg);
                }
            } else {
                if (isVideoFileReady(chatMsg.getClientMsgID(), playFilePath)) {
                    PlayVideoActivity.start(mActivity, playFilePath);
                } else if (listener != null) {
                    listener.onMessageClick(chatMsg);
                }
            }
        }
    }

    public String resolvePlayPath(ChatMsg chatMsg, View clickView, boolean isSend) {

        // Without external storage, a toast is shown and null is returned before any status
        // changes.
        if (!DeviceUtils.isSDcardEnabel()) {
            ToastUtil.showResMessage(R.string.send_voice_sdcard_error, 1);
            return null;
        }
        String filePath;
        if (isSend) {
            int msgId = chatMsg.getServerMsgID();
            if (msgId == 0) {
                msgId = chatMsg.getSourceServerMsgID();
            }
            filePath = VideoUtils.getVideoPathByMsgId(msgId);
            if (FileUtils.fileExistsPath(filePath)) {

                // A found file sets status 5 both in memory and in the chat database and hides
                // clickView. A missing file sets status 1 in memory only, which the check below
                // turns into an onMessageClick call.
                chatMsg.setStatus(5);
                clickView.setVisibility(View.GONE);
                CoreProvider.getInstance().getChatDBHelper().updateStatus(chatMsg.getChatFriend(), chatMsg.getClientMsgID(), 5);
            } else {

                chatMsg.setStatus(1);
            }
        } else {
            filePath = chatMsg.getFilePath();
            // Received messages are marked 1 when the file path equals the content or no file
            // exists there; otherwise their status is left as it was.
            if (!isSend
                && (chatMsg.getContent().equals(filePath) || !FileUtils.fileExistsPath(filePath))) {
                chatMsg.setStatus(1);
            }
        }
        // Outcome by status: 1 or 3 passes the message to the chat view and returns null, 2
        // returns null, and any other status returns the path. For example, a sent video whose
        // file exists is now status 5, so its path is returned.
        if (chatMsg.getStatus() == 1
            || chatMsg.getStatus() == 3) {
            if (chatPresenter.getChatView() != null) {
                chatPresenter.getChatView().onMessageClick(chatMsg);
            }
            return null;
        } else if (chatMsg.getStatus() == 2) {

            return null;
        }

        return filePath;
    }

    @Override
    public void bindContent(ChatMsg chatMsg, boolean outgoingFlag, boolean showTimeFlag) {
        super.bindContent(chatMsg, outgoingFlag, showTimeFlag);
    }
}
