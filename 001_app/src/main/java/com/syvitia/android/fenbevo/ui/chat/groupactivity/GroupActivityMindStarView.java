/*
 * Shows a reminder that a group activity starts soon, with the time left and the activity start
 * time. The message length holds the remaining seconds and filePath holds the start time in
 * seconds. Tapping opens the activity detail screen for the room parsed from the friend ID, and
 * long-pressing opens the default menu. Unlike the GroupActivityBaseView bubbles, it does not
 * clear any pending reminder on tap.
 */
package com.syvitia.android.fenbevo.ui.chat.groupactivity;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.activities.UnionAcitiviesDetailActivity;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;

public class GroupActivityMindStarView extends MessageItemBase {
    private TextView contentView;
    private TextView startTimeView;

    @Override
    public final View createContentView(boolean mine) {
        contentView = (TextView)rootView.findViewById(R.id.tv_content);
        startTimeView = (TextView)rootView.findViewById(R.id.tv_starttime);
        return rootView;
    }

    @Override
    public final void bindMessage(final ChatMsg msg, final boolean mine) {
        // The length in seconds is split into whole hours and leftover minutes. For example, 5400
        // gives hours 1 and minutes 30; because hours > 0, only "1" goes into the hours string and
        // the minutes are dropped. 1800 gives hours 0, so the minutes string shows "30".
        int hours = msg.getLength().intValue() / 3600;
        int minutes = (msg.getLength().intValue() % 3600) / 60;
        if (hours > 0) {
            contentView.setText(mActivity.getString(R.string.group_activity_mindstar2, String.valueOf(hours), msg.getContent()));
        } else {
            contentView.setText(mActivity.getString(R.string.group_activity_mindstar1, String.valueOf(minutes), msg.getContent()));
        }
        // The label is followed by the start time, formatted as MM-dd HH:mm from the seconds value
        // stored in filePath.
        startTimeView.setText(mActivity.getString(R.string.group_activity_mindtime) + DateFormats.formatSecondsPattern(ValueUtils.parseLong(msg.getFilePath()), "MM-dd HH:mm"));
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long roomId = ChatIdUtil.parseRoomId(msg.getChatFriend());
                UnionAcitiviesDetailActivity.start(mActivity, msg.getAccountId(), roomId, false);
            }
        });
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    return true;
                }
                return false;
            }
        });
        // Left, top and right use the padding3 dimensions, while bottom uses padding2.
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left,
                R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding2_bottom);
        // Called last, after all listeners and text are set.
        super.bindMessage(msg, mine);
    }

    @Override
    public final void bindContent(ChatMsg msg, boolean mine, boolean isSelecting) {
    }

}
