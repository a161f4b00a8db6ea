/*
 * List adapter for recent contacts that chooses how to show each avatar by the kind of account its
 * user name denotes: group, chat room, game room, big room or plain user. For the room kinds it
 * builds a temporary room model from the UserInfo fields so the matching head URL helper can
 * derive the image. Names of room ids get a default label when empty, plus a suffix showing the
 * monitor flag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.CommonList1;

import app.chat.room.ChatRoomUtils;
import chatroom.image.ChatRoomImageUtil;
import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;
import album.media.AvatarLoader;
import album.media.AvatarUrls;
import album.media.GameRoomHelper;

public class RecentContactAdapter extends BaseListAdapter<UserInfo> {

	public RecentContactAdapter(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_recent_contact, null);
			viewHolder.commonList = (CommonList1) convertView.findViewById(R.id.view_list1);
			// initView runs once per inflated view, before the holder is cached on it for reuse.
			viewHolder.commonList.initView();
			ViewTags.setDefaultTag(convertView, viewHolder);
		} else {
			viewHolder = (ViewHolder) ViewTags.getDefaultTag(convertView);
		}

		UserInfo item = getItem(position);
		// The checks run in order and the first match wins; any name that matches none is shown as
		// a user avatar, with sex and small head image.
		if (ChatRoomUtils.isGroup(item.getUserName())){
			AvatarLoader.loadAvatar(viewHolder.commonList.getIvAvatar(), item.get_id());
		} else if (ChatRoomUtils.isChatRoom(item.getUserName())) {
			//联盟icon
			UnionInfo groupInfo = new UnionInfo();
			// Only the id, user name, room name and small head URL are copied; every other field
			// of the model keeps its default.
			groupInfo.setUnionId(item.get_id());
			groupInfo.setUserName(item.getUserName());
			groupInfo.setPcChatRoomName(item.getNickName());
			groupInfo.setPcSmallHeadImgUrl(item.getPcSmallHeadImgUrl());
			viewHolder.commonList.getIvAvatar().setAvatarGroup(AvatarUrls.unionSmallHeadUrl(groupInfo));
		} else if (ChatRoomUtils.isGameRoom(item.getUserName())) {
			//游戏工会icon
			GameRoomInfo gameRoomInfo = new GameRoomInfo();
			gameRoomInfo.setRoomId(item.get_id());
			gameRoomInfo.setGameRoomUserName(item.getUserName());
			gameRoomInfo.setTGroupName(item.getNickName());
			gameRoomInfo.setPcSmallHeadImgUrl(item.getPcSmallHeadImgUrl());
			viewHolder.commonList.getIvAvatar().setAvatarGroup(GameRoomHelper.getSmallHeadUrl(gameRoomInfo));
		}else if (ChatRoomUtils.isBigRoom(item.getUserName())) {
			// 大群聊
			ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
			chatRoomInfo.setRoomId(item.get_id());
			chatRoomInfo.setTUserName(item.getUserName());
			chatRoomInfo.setTGroupName(item.getNickName());
			chatRoomInfo.setPcSmallHeadImgUrl(item.getPcSmallHeadImgUrl());
			// Big rooms pass the chat room drawable as the default image alongside the derived
			// head URL.
			viewHolder.commonList.getIvAvatar().setAvatarWithDefault(
					ChatRoomImageUtil.getRoomHeadUrl(chatRoomInfo), R.drawable.ic_chat_room);
		} else {
			viewHolder.commonList.getIvAvatar().showAvatar(item.getUserName(), item.getSex(), item.getPcSmallHeadImgUrl());
		}
		viewHolder.commonList.getTvName().setName(item);
		// This check is separate from the avatar branches, so every name that isRoomId accepts
		// gets this naming, whichever avatar branch it took.
		if (ChatRoomUtils.isRoomId(item.getUserName())) {
			// If setName left the name empty, it is replaced with the generic group chat label.
			if (viewHolder.commonList.getTvName().length() == 0) {
				viewHolder.commonList.getTvName().setText(mContext.getString(R.string.groupchat_txt_name));
			}
			// A monitor flag of 2, for example, appends "(2)" to the name.
			String monitor = String.format("(%s)", String.valueOf(item.getMonitorFlag0()));
			viewHolder.commonList.getTvName().append(monitor);
		}
		return convertView;
	}

	/**
	 * Caches the single CommonList1 row view for a recycled item.
	 */
	class ViewHolder {
		public CommonList1 commonList;
	}
}
