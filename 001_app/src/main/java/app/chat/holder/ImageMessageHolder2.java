/*
 * Binds image messages. bindMessage sizes the image view from the message's stored point and loads
 * a cached URL or lets BubbleImageView pick the source. It then wires click, long-click and touch
 * handling on the bubble. Upload progress is computed in updateUploadProgress, which both
 * bindMessage and the lighter bindMessageLite call. A progress refresh therefore does not need a
 * full rebind.
 */
package app.chat.holder;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.MessageBean;
import com.syvitia.imageshow.progress.CircularProgressBar;

import app.parse.util.ToastUtil;
import app.chat.bubble.BaseChatItemView;
import chat.message.view.ChatMsgOperationListener;
import app.chat.send.ImageMsgManager;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import java.text.DecimalFormat;

/**
 * 图片消息还是有点复杂的
 *
 */
public class ImageMessageHolder2 extends BaseChatItemView {

    public BubbleImageView bubbleImage;
    public TextView interestPhotoText;
    public CircularProgressBar sendStateProgress;

    @Override
    public View createContentView(boolean isOutgoing) {
        // Only one of the two optional views is looked up: sendStateProgress when isOutgoing is
        // false, reserveIcon otherwise. updateUploadProgress returns early when sendStateProgress
        // is null.
        if (!isOutgoing) {
            sendStateProgress = (CircularProgressBar) itemView.findViewById(R.id.chat_send_state_progress);
        } else {
            reserveIcon = (ImageView) itemView.findViewById(R.id.iv_report);
        }
        bubbleImage = (BubbleImageView) itemView.findViewById(R.id.iv_image);
        interestPhotoText = (TextView) itemView.findViewById(R.id.tv_interestphoto);
        return itemView;
    }

    @Override
    public void bindContent(ChatMsg message, boolean isOutgoing, boolean showTime) {
        super.bindContent(message, isOutgoing, showTime);
    }

    @Override
    public void bindBody(ChatMsg message, boolean isOutgoing, boolean showStatus) {
        if (!isOutgoing) {
            // 发送方式更新只需要对发送消息做处理
            updateSendState(message);
        }
        updateReadReceipt(isOutgoing, showStatus, message.getStatus());
    }

    @Override
    public void bindMessage(final ChatMsg message, final boolean isOutgoing) {
        // imagePoint gives the display size, with x as width and y as height. When it is null the
        // view keeps its current layout size and the unsized loader is used below.
        final Point point = message.mMessageBean.imagePoint;
        if (point != null) {
            final ViewGroup.LayoutParams lp = bubbleImage.getLayoutParams();
            lp.height = point.y;
            lp.width = point.x;
            bubbleImage.setLayoutParams(lp);
        }
        bindSenderName(nicknameView, message);
        bindAvatar(avatarView, message);
        updateUploadProgress(message);



        // With a cache, the URL is getUrl() unless ChatMsgUtil.isOutgoing reports false; in that
        // case getMediaUrl(message, false) is used. Without a cache, showChatImage chooses the
        // source itself.
        if (message.mMessageBean.hasCache) {
            String thumb = message.getUrl();
            if (!ChatMsgUtil.isOutgoing(message)) {
                thumb = ChatMsgUtil.getMediaUrl(message, false);
            }
            if (point != null) {
                bubbleImage.loadImageSized(message, thumb, point.x, point.y);
            } else {
                bubbleImage.loadImage(message, thumb);
            }
        } else {
            bubbleImage.showChatImage(message);
        }

        //预览图片
        parentView.setOnClickListener(view -> {
            // Selection handling comes first; in selection mode the tap only selects the message.
            if (!handleSelectClick(message)) {
                return;
            }
            //检测内存卡
            if (!DeviceUtils.isSDcardEnabel()) {
                ToastUtil.showResMessage(R.string.send_voice_sdcard_error, Toast.LENGTH_LONG);
                return;
            }
            // When the presenter has no friend view, the tap does nothing further. Otherwise it
            // logs the client message id through ImageMsgManager.logError and passes the message
            // to onCopyMessage.
            ChatMsgOperationListener operationListener = chatPresenter.getFriendView();
            if (operationListener != null) {
                ImageMsgManager.logError(message.getClientMsgID());
                operationListener.onCopyMessage(message);
            }
        });
        parentView.setOnLongClickListener(view -> {
            // Both branches return false, so the long click is never reported as consumed; the
            // menu only opens outside selection mode.
            if (!isSelectModeOff()) {
                return false;
            }
            chatAdapterHelper.showMenu(message);
            return false;
        });
        // The bubble forwards its touch events to the image's own touch listener.
        parentView.setOnTouchListener(bubbleImage.getTouchListener());
        super.bindMessage(message, isOutgoing);
    }

    @Override
    public void bindMessageLite(ChatMsg itemChatMsg, boolean isOutgoing) {
        // A lite rebind refreshes the base data and upload progress but does not reload the image
        // or rewire listeners.
        super.bindMessageLite(itemChatMsg, isOutgoing);
        updateUploadProgress(itemChatMsg);
    }

    /**
     * Returns early when ChatMsgUtil.isOutgoing is true or no progress view exists. In a room
     * chat, messages whose group member name differs from the current user's name also return
     * early and leave the progress view unchanged.
     */
    public final void updateUploadProgress(ChatMsg itemChatMsg) {
        if(ChatMsgUtil.isOutgoing(itemChatMsg) || sendStateProgress == null){
            return;
        }
        if(ChatRoomUtils.isRoomId(itemChatMsg.getChatFriend())
                && !accountInfo.getUserName().equals(itemChatMsg.getGroupMemberName())) {
            // 群聊其他人的消息
            return;
        }

        // Only status 11 shows progress; any other status hides the view.
        if (itemChatMsg.getStatus() == 11) {
            MessageBean msgBean = itemChatMsg.mMessageBean;
            double cur = msgBean.nCurDataLen * 1.0;
            double max = msgBean.nMaxDataLen * 1.0;

            // The "0" pattern rounds to a whole percent using DecimalFormat's default half-even
            // rounding. For example, 512 of 2048 bytes gives 25.0 and then 25, and 12.5 becomes
            // "12". A max of 0 or less yields 0 instead of dividing.
            DecimalFormat decimalFormat = new DecimalFormat("0");
            int _pro = max > 0 ? ConvertUtil.toInt(decimalFormat.format(cur / max * 100)) : 0;
            LogUtils.debugLink("upload pro " + _pro);
            // A percentage outside 0–100 hides the view instead of clamping it.
            if (_pro > 100 || _pro < 0) {
                sendStateProgress.setVisibility(View.GONE);
            } else {
                sendStateProgress.setVisibility(View.VISIBLE);
                sendStateProgress.setProgress(_pro);
            }
        } else {
            sendStateProgress.setVisibility(View.GONE);
        }
    }
}
