/*
 * Reminder card for an upcoming activity, drawn without the shared activity base. Its bind writes
 * a countdown text and a start time, attaches the detail click listeners and padding, then calls
 * the parent bind; the static accessors give those listeners the host activity and menu helper.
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
 * 活动提醒卡片ui
 */
public class MindStarCell extends BaseChatItemView {
    public TextView contentView;
    public TextView startTimeView;

    @Override
    public View createContentView(boolean isSender) {
        contentView = itemView.findViewById(R.id.tv_content);
        startTimeView = itemView.findViewById(R.id.tv_starttime);
        return itemView;
    }

    @Override
    public void bindMessage(ChatMsg msg, boolean reverse) {
        // The length field is split as seconds: 5400 gives hour 1 and minute 30, 1800 gives hour 0
        // and minute 30, and anything under 60 gives minute 0.
        int hour = msg.getLength() / 3600;
        int minute = msg.getLength() % 3600 / 60;
        // When at least an hour is left only the hour count is shown, so 5400 reads as 1 hour and
        // the 30 minutes are dropped.
        if (hour > 0) {
            contentView.setText(mActivity.getString(R.string.group_activity_mindstar2, String.valueOf(hour),
                    msg.getContent()));
        } else {
            contentView.setText(mActivity.getString(R.string.group_activity_mindstar1, String.valueOf(minute), msg.getContent()));
        }
        startTimeView.setText(mActivity.getString(R.string.group_activity_mindtime) + formatTime(msg.getFilePath()));
        parentView.setOnClickListener(new ActivityDetailClickListener(this, msg));
        parentView.setOnLongClickListener(new ActivityDetailLongClickListener(this, msg));
        setViewPadding(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, reverse);
    }

    @Override
    public void bindBody(ChatMsg msg, boolean isSender, boolean isLastItem) {
    }

    public static String formatTime(String time) {
        return DateFormatUtils.formatSeconds(ConvertUtil.toLong(time), "MM-dd HH:mm");
    }

    public static Activity getActivity(MindStarCell owner) {
        return owner.mActivity;
    }

    public static MessageMenu getPresenter(MindStarCell owner) {
        return owner.chatAdapterHelper;
    }
}
