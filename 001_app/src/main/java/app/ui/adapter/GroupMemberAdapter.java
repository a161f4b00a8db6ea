/*
 * List adapter for a group's member avatar grid, where the tail of the item list holds action
 * cells rather than members. With showPlaceholders, the last item is the remove cell and the one
 * before it is the add cell; otherwise only the last item is the add cell. The signed-in user's
 * cell shows that account's own image and nickname, and other cells show the member's image and
 * display name from ChatSettings. In delete mode, every cell except the last two and the group
 * owner gets a delete icon.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.chat.msgxml.ChatSettings;
import app.contact.helper.ContactHelper;
import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseListAdapter<GroupMemberInfo> {
	public GroupInfo groupInfo;
	public boolean showPlaceholders;
	/**
	 * Read only when rows are bound; setDeleteMode triggers no refresh, so the list must be
	 * redrawn before the change shows.
	 */
	public boolean deleteMode = false;
	/**
	 * Must be set before rows are bound, because every member cell compares its user name with
	 * this account's.
	 */
	public AccountInfo currentAccount;
	
	public GroupMemberAdapter(Context context, GroupInfo groupInfo, boolean showPlaceholders) {
		super(context);
		this.groupInfo = groupInfo;
		this.showPlaceholders = showPlaceholders;
	}
	
	public boolean isDeleteMode() {
		return deleteMode;
	}

	/**
	 * Collects every non-null item into a new list in adapter order; null entries are skipped.
	 */
	public ArrayList<GroupMemberInfo> getMemberList() {
		ArrayList<GroupMemberInfo> memberList = new ArrayList<>();
		int count = getCount();
		for (int i = 0; i < count; i++) {
			GroupMemberInfo groupMemberInfo = getItem(i);
			if (groupMemberInfo != null) {
				memberList.add(groupMemberInfo);
			}
		}
		return memberList;
	}
	
	public void setCurrentAccount(AccountInfo currentAccount) {
		this.currentAccount = currentAccount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupMemberViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_discuss_group_member_avatar, null);
			viewHolder = new GroupMemberViewHolder();
			viewHolder.avatar = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
			viewHolder.deleteIcon = (GlideImageView) convertView.findViewById(R.id.del_icon_btn);
			viewHolder.addButton = convertView.findViewById(R.id.v_last_add);
			viewHolder.removeButton = convertView.findViewById(R.id.v_last_del);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			// The holder is stored as the view's tag so recycled views skip the child view
			// lookups.
			ViewTags.setDefaultTag(convertView, viewHolder);
		} else {
			viewHolder = (GroupMemberViewHolder) ViewTags.getDefaultTag(convertView);
		}
		GroupMemberInfo item = getItem(position);

		if(showPlaceholders) {
			// With 6 items, position 5 is the remove cell, position 4 is the add cell, and
			// positions 0 to 3 are members.
			if (items.size() - 1 == position) { //最后一个按钮
				viewHolder.avatar.setVisibility(View.GONE);
				viewHolder.addButton.setVisibility(View.GONE);
				viewHolder.removeButton.setVisibility(View.VISIBLE);
				viewHolder.tv_name.setText("");
			} else if (items.size() - 2 == position) { //倒数第二个按钮
				viewHolder.avatar.setVisibility(View.GONE);
				viewHolder.addButton.setVisibility(View.VISIBLE);
				viewHolder.removeButton.setVisibility(View.GONE);
				viewHolder.tv_name.setText("");
			} else {
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.addButton.setVisibility(View.GONE);
				viewHolder.removeButton.setVisibility(View.GONE);

				// The signed-in user's cell uses the account's small head image and nickname
				// rather than the member record.
				if (currentAccount.getUserName().equals(item.getUserName())) {//自己的Avatar单独处理
					viewHolder.avatar.showAvatar(item.getUserName(),1,  currentAccount.getPcSmallHeadImgUrl());
					viewHolder.tv_name.setText(ContactHelper.passThrough(currentAccount.getNickName()));
				} else {
					viewHolder.avatar.showAvatar(item.getUserName(), 1, ChatSettings.getMemberHeadImgUrl(item));
					viewHolder.tv_name.setText(ContactHelper.passThrough(ChatSettings.getMemberShowName(item)));
				}
			}
		}else {
			// Without placeholders, with 5 items only position 4 is the add cell, and positions 0
			// to 3 are members.
			if (items.size() - 1 == position) { //最后一个按钮
				viewHolder.avatar.setVisibility(View.GONE);
				viewHolder.addButton.setVisibility(View.VISIBLE);
				viewHolder.removeButton.setVisibility(View.GONE);
				viewHolder.tv_name.setText("");
			} else {
				viewHolder.avatar.setVisibility(View.VISIBLE);
				viewHolder.addButton.setVisibility(View.GONE);
				viewHolder.removeButton.setVisibility(View.GONE);

				if (currentAccount.getUserName().equals(item.getUserName())) {//自己的Avatar单独处理
					viewHolder.avatar.showAvatar(item.getUserName(),1,  currentAccount.getPcSmallHeadImgUrl());
					viewHolder.tv_name.setText(ContactHelper.passThrough(currentAccount.getNickName()));
				} else {
					viewHolder.avatar.showAvatar(item.getUserName(), 1, ChatSettings.getMemberHeadImgUrl(item));
					viewHolder.tv_name.setText(ContactHelper.passThrough(ChatSettings.getMemberShowName(item)));
				}
			}

		}


		if (deleteMode) {
			// The last two positions never get a delete icon, whatever the value of
			// showPlaceholders.
			if(items.size() - 1 == position || items.size() - 2 == position) {
				viewHolder.deleteIcon.setVisibility(View.GONE);
			} else {
				//群主不能删除自己
				if (!groupInfo.getPcChatRoomOwner().equals(item.getUserName())) {
					viewHolder.deleteIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.deleteIcon.setVisibility(View.GONE);
				}
			}
		} else {
			// Outside delete mode the icon is hidden on every cell, since a recycled view may
			// still be showing it.
			viewHolder.deleteIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	/**
	 * Holds the child views of one cell, looked up once, so getView can reuse them for recycled
	 * rows.
	 */
	private class GroupMemberViewHolder {
		public AvatarImageView avatar;
		public GlideImageView deleteIcon;
		public View addButton;
		public View removeButton;
		public TextView tv_name;
	}
}
