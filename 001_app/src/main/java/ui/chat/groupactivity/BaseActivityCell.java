/*
 * Shared base for the activity notice cards. It looks up four text views, and each bind hides the
 * activity line, sets click and long-click listeners, binds avatar, sender name and padding, then
 * calls the parent bind. Subclasses call its bindMessage first and then fill their own views;
 * bindContent applies the bubble style.
 */
package ui.chat.groupactivity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.bubble.BaseChatItemView;
import app.chat.bubble.menu.MessageMenu;
import app.chat.room.ConvertUtil;
import app.ui.util.DateFormatUtils;

/**
 * 活动卡片cell基类
 */
public abstract class BaseActivityCell extends BaseChatItemView {
    public TextView titleView;
    public TextView activityView;
    public TextView timeView;
    public TextView moreView;

    /**
     * Static accessors let the listeners reach the cell's host activity and menu helper.
     */
    public static Activity getActivity(BaseActivityCell owner) {
        return owner.mActivity;
    }

    public static MessageMenu getPresenter(BaseActivityCell owner) {
        return owner.chatAdapterHelper;
    }

    @Override
    public View createContentView(boolean isSender) {
        titleView = itemView.findViewById(R.id.tv_title);
        activityView = itemView.findViewById(R.id.tv_activity);
        timeView = itemView.findViewById(R.id.tv_time);
        moreView = itemView.findViewById(R.id.tv_more);
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean reverse) {
        // Hidden on every bind so only subclasses that re-show it after the super call, as
        // NewActivityCell and UpdateActivityCell do, display the activity line.
        activityView.setVisibility(View.GONE);
        parentView.setOnClickListener(new ActivityItemClickListener(this, msg, reverse));
        parentView.setOnLongClickListener(new ActivityItemLongClickListener(this, msg));
        bindAvatar(avatarView, msg);
        bindSenderName(nicknameView, msg);
        setViewPadding(parentView, R.dimen.chat_bubbles_padding2_left, R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, reverse);
    }

    @Override
    public void bindContent(ChatMsg msg, boolean isSender, boolean isLastItem) {
        super.bindContent(msg, isSender, isLastItem);
        int color = applyBubbleStyle(isSender, isLastItem, parentView, parentView,  titleView, moreView);
        // A zero return is treated as no color to apply, leaving the current text colors
        // unchanged.
        if (color != 0) {
            activityView.setTextColor(color);
            timeView.setTextColor(color);
        }
    }

    public void onItemRead(ChatMsg msg, boolean reverse) {

    }

    public static String formatTime(String time) {
        return DateFormatUtils.formatSeconds(ConvertUtil.toLong(time), "MM-dd HH:mm");
    }
}
