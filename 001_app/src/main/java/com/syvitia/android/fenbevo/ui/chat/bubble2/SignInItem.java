/*
 * Shows a sign-in notice whose text is formatted from the message length field. A click logs an
 * event, then opens either a game room profile or a union profile, depending on which kind of room
 * the chat id names. A long click opens the default menu when not in selection mode. onBindExtra
 * skins the bubble with parentView serving as both the outer and the inner layout.
 */
package com.syvitia.android.fenbevo.ui.chat.bubble2;

import android.view.View;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 * 签到消息显示
 * 
 */
public class SignInItem extends MessageItemBase {

	private TextView contentView;
	/**
	 * Looked up in createContentView and passed to applyBubbleSkin.
	 */
	public TextView moreView;

	@Override
	public final View createContentView(boolean isSelf) {
		contentView = (TextView) rootView.findViewById(R.id.tv_content);
        moreView = (TextView) rootView.findViewById(R.id.tv_more);
		return rootView;
	}
	
	@Override
	public final void bindContent(ChatMsg msg, final boolean isSelf, boolean fromOld) {
		
	}
	
	@Override
    public final void onBindExtra(ChatMsg msg, final boolean isSelf, boolean fromOld) {
        super.onBindExtra(msg, isSelf, fromOld);

        // parentView is passed as both the outer and the inner layout, since this bubble has no
        // separate inner container.
        applyBubbleSkin(isSelf, fromOld, parentView, parentView, contentView, moreView);
    }

	@Override
	public final void bindMessage(final ChatMsg msg, final boolean isSelf) {
        msg.getGroupMemberDisplayName();
		// The count is the message length as a string; a length of 5 passes "5" into the format.
		contentView.setText(mActivity.getString(R.string.chat_signin_txt_new, String.valueOf(msg.getLength())));
		parentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IggAgent.getInstance().onEvent("05060103");
                String chatFriend = msg.getChatFriend();
                // The game-room check runs first. An id that matches neither kind only logs the
                // event.
                if(ChatIdUtil.isGameRoomId(chatFriend)){
                    GameRoomProfileActivity.start(mActivity,ChatIdUtil.parseRoomId(chatFriend));
                }else if(ChatIdUtil.isChatRoomId(chatFriend)){
                    UnionProfileLauncher.open(mActivity,ChatIdUtil.parseRoomId(chatFriend));
                }
			}
		});
		
		parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                if (isNotSelectMode()) {
                    bubbleHelper.showDefaultMenu(msg);
                    result = true;
                    parentView.setTag(R.id.TAG_LONG_CLICK, true);
                }
                return result;
            }
        });
		
		// Avatar and nickname are bound after the listeners, before padding and the base binding.
		bindAvatar(avatarView, msg);
        bindNickname(nicknameView, msg);
        
        // Uses padding3 for the left, top and right sides and padding2 for the bottom.
        setPaddingDimens(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top, R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding2_bottom);
		super.bindMessage(msg, isSelf);
	}

	
}
