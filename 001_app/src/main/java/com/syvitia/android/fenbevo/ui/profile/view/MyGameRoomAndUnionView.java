/*
 * Shows the user's game rooms and unions together in one row of square avatars, game rooms first
 * and unions after them, with a tip when both lists are empty. onSizeChanged computes the column
 * count from the content row's width. It also replays, with both saved lists, a
 * setGameRoomsAndUnions call that arrived before a width was known. Avatar views are pooled,
 * appended to contentLayout on demand and hidden, not removed, between calls.
 */
package com.syvitia.android.fenbevo.ui.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.fenbevo.ui.widget.AvatarImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

public class MyGameRoomAndUnionView extends RelativeLayout {
	private LinearLayout contentLayout;
	private List<UnionInfo> unionList;
	private List<GameRoomInfo> gameRoomList;
	/**
	 * Raised when data arrives while columnCount is still zero.
	 */
	private boolean reloadPending;
	private int columnCount;
	private ArrayList<AvatarImageView> avatarViews;
	private int avatarSize = ScreenUtil.dpToPx(38f);
	private int avatarMargin = ScreenUtil.dpToPx(14f);
	private View noUnionTipsView;
	
	public MyGameRoomAndUnionView(Context context) {
		super(context);
	}

	public MyGameRoomAndUnionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGameRoomAndUnionView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		noUnionTipsView = findViewById(R.id.tv_no_union_tips);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int width = contentLayout.getMeasuredWidth();
		// Each avatar is counted with one margin, plus one more column if it fits without the
		// trailing margin.
		columnCount = width / (avatarSize + avatarMargin);
		if ((avatarSize * (columnCount + 1) + avatarMargin * columnCount) <= width) {
			columnCount++;
		}

		if (reloadPending) {
			reloadPending = false;
			setGameRoomsAndUnions(gameRoomList, unionList);
		}
	}

	public List<UnionInfo> getUnionList() {
		return unionList;
	}
	
	public List<GameRoomInfo> getGameRoomList() {
		return gameRoomList;
	}

	/** 设置公会和游戏组 */
	public final void setGameRoomsAndUnions(List<GameRoomInfo> gameRoomList, List<UnionInfo> unionList) {
		if(avatarViews != null && avatarViews.size() > 0) {
			int count = avatarViews.size();
			for(int i=0; i<count; i++) {
				avatarViews.get(i).setVisibility(View.GONE);
			}
		}

		this.unionList = unionList;
		this.gameRoomList = gameRoomList;
		// The tip shows only when both lists are null or empty; either list alone keeps the row,
		// and a null list counts as size zero below.
		if ((unionList == null || unionList.size() == 0) && (this.gameRoomList == null || this.gameRoomList.size() == 0)) {
			noUnionTipsView.setVisibility(View.VISIBLE);
			return;
		}
		noUnionTipsView.setVisibility(View.GONE);

		if (columnCount == 0) {
			reloadPending = true;
			return;
		}

		// 游戏组
		int roomCount = 0;
		if(this.gameRoomList != null) {
			roomCount = gameRoomList.size();
		}
		// 公会
		int unionCount = this.unionList != null ? this.unionList.size() : 0;
		// 设置的最大显示个数
		int showCount = Math.min(unionCount + roomCount, columnCount);

		if (avatarViews == null) {
			avatarViews = new ArrayList<>();
		}
		int size = avatarViews.size();
		if (size < showCount) {
			if (size > 0) {
				AvatarImageView lastView = avatarViews.get(size - 1);
				LinearLayout.LayoutParams lastLp = (LinearLayout.LayoutParams) lastView.getLayoutParams();
				lastLp.rightMargin = avatarMargin;
				// setLayoutParams applies the margin change to the view that is already attached.
				lastView.setLayoutParams(lastLp);
			}
			for (int i = size; i < showCount; i++) {
				AvatarImageView avatarImageView = new AvatarImageView(getContext());
				avatarViews.add(avatarImageView);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
				if (i != showCount - 1) {
					lp.rightMargin = avatarMargin;
				}
				contentLayout.addView(avatarImageView, lp);
			}
		}

		ArrayList<AvatarImageView> views = avatarViews;
		// 设置显示的游戏组Avatar
		int i = 0;
		// Rooms fill the first slots, and the loop also stops at showCount when rooms alone exceed
		// the columns. Example: 2 rooms, 5 unions, 4 columns give showCount 4, so slots 0-1 show
		// rooms and slots 2-3 show unions 0-1.
		for (; i < roomCount && i < showCount; i++) {
			AvatarImageView view = views.get(i);
			view.setVisibility(View.VISIBLE);
			view.showSquareAvatar(ChatIdUtil.buildGameRoomId(this.gameRoomList.get(i).getRoomId()), 1, this.gameRoomList.get(i).getPcSmallHeadImgUrl());
		}
		// 设置显示的公会Avatar
		for (; i < showCount; i++) {
			// Continues from where the room loop stopped, so the union index is the slot minus
			// roomCount.
			AvatarImageView view = views.get(i);
			view.setVisibility(View.VISIBLE);
			// Union avatars use a chat-room id built from the union id, while the rooms above use
			// a game-room id.
			view.showSquareAvatar(ChatIdUtil.buildChatRoomId(this.unionList.get(i - roomCount).getUnionId()), 1,
					this.unionList.get(i - roomCount).getPcSmallHeadImgUrl());
		}
	}
}
