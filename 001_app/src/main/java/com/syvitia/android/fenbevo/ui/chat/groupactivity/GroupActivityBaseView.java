/*
 * Common base for group-activity notice bubbles. createContentView looks up the title, activity,
 * time and "more" views in rootView. bindMessage hides the activity line and sets a click that
 * first runs the clearPendingNotice hook, then opens the activity detail screen for the room ID
 * parsed from the chat's friend ID. It also sets a default long-press menu, avatar, nickname and
 * padding, and finishes with the parent class's binding. Subclasses call bindMessage first and
 * then fill in their own text, so their changes take effect last. onBindExtra applies the bubble
 * skin colour to the activity and time lines.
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

public abstract class GroupActivityBaseView  extends MessageItemBase {
    public TextView titleView;
    public TextView moreView;
    public TextView activityView;
    public TextView timeView;

    @Override
    public View createContentView(boolean mine)
    {
        // rootView must already be inflated when this runs; an ID missing from the layout leaves
        // its field null.
        titleView = (TextView)rootView.findViewById(R.id.tv_title);
        activityView = (TextView)rootView.findViewById(R.id.tv_activity);
        timeView = (TextView)rootView.findViewById(R.id.tv_time);
        moreView = (TextView)rootView.findViewById(R.id.tv_more);

        return rootView;
    }

    @Override
    public void bindMessage(final ChatMsg msg, final boolean mine)
    {
        // Hidden on every bind, so a reused view starts clean; subclasses that use this line set
        // it visible after calling this method.
        activityView.setVisibility(View.GONE);
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook runs before navigating away; it does nothing here, and subclasses
                // override it to clear reminders.
                clearPendingNotice(msg, mine);
                long roomId = ChatIdUtil.parseRoomId(msg.getChatFriend());
                UnionAcitiviesDetailActivity.start(mActivity, msg.getAccountId(), roomId, false);
            }
        });
        parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Opens the default menu and consumes the press only outside select mode.
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    return true;
                }
                return false;
            }
        });
        bindAvatar(avatarView, msg);
        bindNickname(nicknameView, msg);
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding2_left,
                R.dimen.chat_bubbles_padding2_top,
                R.dimen.chat_bubbles_padding2_right,
                R.dimen.chat_bubbles_padding2_bottom);
        super.bindMessage(msg, mine);
    }

    @Override
    public final void onBindExtra(ChatMsg msg, boolean mine, boolean isSelecting)
    {
        super.onBindExtra(msg, mine, isSelecting);
        // A result of 0 means there is no colour to copy, and the activity and time lines keep
        // their current colour.
        int color = applyBubbleSkin(mine, isSelecting, parentView, parentView, titleView, moreView);
        if (color != 0) {
            activityView.setTextColor(color);
            timeView.setTextColor(color);
        }
    }

    public void clearPendingNotice(ChatMsg msg, boolean mine) {
    }

    /**
     * The argument holds the activity time in seconds as text; it is parsed to a long and
     * formatted as MM-dd HH:mm.
     */
    public static String formatActivityTime(String filePath) {
        return DateFormats.formatSecondsPattern(ValueUtils.parseLong(filePath), "MM-dd HH:mm");
    }
}
