/*
 * Binds live-room share messages. createContentView finds the views and fixes the cover height
 * from the width left for the bubble. bindMessage parses the content through the live module and
 * shows the cover and an "admin:room" title. It then attaches LiveMsgClickListener and
 * LiveMsgLongClickListener, which use the static getCallback accessor, before padding the bubble
 * and calling the base bind. bindContent passes parentView as both bubble container arguments.
 */
package app.chat.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import com.syvitia.im.core.CoreModuleHolder;
import app.contact.helper.ContactHelper;
import app.imageshow.glide.RequestOptionsFactory;
import app.util.DisplayUtils;
import app.skin3.SkinManager;

/**
 * 直播聊天室
 *
 */
public class LiveRoomHolder extends BaseChatItemView {
    public GlideImageView videoImage;
    public TextView titleText;
    public TextView moreText;

    /**
     * Gives LiveMsgLongClickListener the menu helper it needs to show the message menu.
     */
    public static MessageMenu getCallback(LiveRoomHolder holder) {
        return holder.chatAdapterHelper;
    }

    @Override
    public View createContentView(boolean isOutgoing) {
        videoImage = (GlideImageView) itemView.findViewById(R.id.chatting_item_video_image);
        titleText = (TextView) itemView.findViewById(R.id.tv_live_title);
        // Center crop lets the cover fill the box whose height is fixed below without distortion.
        videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        moreText = (TextView) itemView.findViewById(R.id.tv_more);

        // The width budget is the screen width minus twice the line spacing, the avatar size,
        // twice the edge margin and twice 24dp. The height is that width divided by 1.8 and
        // truncated; for example, 540 px left gives a height of 300 px. This is computed once per
        // view creation, not per message.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoImage.getLayoutParams();
        Resources resources = mActivity.getResources();
        int limitWidth = DisplayUtils.getScreenWidth();
        limitWidth -= 2 * resources.getDimensionPixelOffset(R.dimen.chat_view_linespace);
        limitWidth -= resources.getDimensionPixelOffset(R.dimen.avatar_lst_item);
        limitWidth -= 2 * resources.getDimensionPixelOffset(R.dimen.chat_view_edge_margin);
        limitWidth -= 2 * DisplayUtils.dpToPx(24.0F);

        double v = limitWidth / 1.8;
        layoutParams.height = (int) v;
        return itemView;
    }

    @Override
    public void bindContent(ChatMsg message, boolean isOutgoing, boolean showTime) {
        super.bindContent(message, isOutgoing, showTime);
        applyBubbleStyle(isOutgoing, showTime, parentView, parentView,titleText, moreText);
    }

    @Override
    public void bindBody(ChatMsg message, boolean isOutgoing, boolean showStatus) {
        // The send state is refreshed only when isOutgoing is false; the read receipt is updated
        // in every case.
        if (!isOutgoing) {
            // 发送方式更新只需要对发送消息做处理
            updateSendState(message);
        }
        updateReadReceipt(isOutgoing, showStatus, message.getStatus());
    }

    @Override
    public void bindMessage(final ChatMsg message, final boolean isOutgoing) {
        bindSenderName(nicknameView, message);
        // Both the raw content and the stored length go to the parser.
        LiveListBean live = CoreModuleHolder.getInstance().getLiveModule().parseShareXml(message.getContent(), message.getLength());
        // If the content does not parse into a LiveListBean, the method returns early. The cover,
        // title and listeners are then cleared; avatar, padding and super.bindMessage are not
        // updated for this message. Only the sender name has been bound.
        if (live == null){
            videoImage.setImageDrawable(null);
            titleText.setText("");
            parentView.setOnClickListener(null);
            parentView.setOnLongClickListener(null);
            return;
        }
        String videoCover = live.getRoomCover();
        // The skin's placeholder drawable is passed through RequestOptionsFactory for display
        // while the cover loads.
        ImageShow.getInstance().displayImageWithOptions(itemView.getContext(), videoCover, videoImage, RequestOptionsFactory.withDrawable(true, SkinManager.getPlaceholder(mActivity)));
        // The title joins the admin display name and room name with a colon. For example, a
        // display name "Host" and room "Music" give "Host:Music"; ContactHelper chooses the name
        // from username and nickname.
        titleText.setText(String.format("%s:%s", ContactHelper.getDisplayName(live.getAdminUsername(),live.getAdminNickName()), live.getRoomName()));
        parentView.setOnClickListener(new LiveMsgClickListener(this, message));
        parentView.setOnLongClickListener(new LiveMsgLongClickListener(this, message));
        bindAvatar(avatarView, message);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(message, isOutgoing);
    }

}
