/*
 * Shows group members as rows with an avatar and a name, and setMembers replaces the whole list. A
 * member whose userName equals "TAG_ALL_USER" gets a fixed icon and its nickName. Every other
 * member gets its own avatar and a resolved display name, drawn with the current keyword.
 */
package com.syvitia.android.fenbevo.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.List;

public final class AtMemberAdapter extends BaseAdapter {

	/**
	 * The adapter owns this list: setMembers copies the caller's entries into it and never keeps
	 * the caller's list.
	 */
	public List<GroupAtMemberBean> members;

    /**
     * Handed to setKeyWord on each ordinary row's name view, so a new value shows only on rows
     * bound after it is set.
     */
    public    String  keyword;
    private Context mContext;

    public AtMemberAdapter(Context context) {
        mContext = context;
        members = new ArrayList<GroupAtMemberBean>();
    }

    /**
     * The old entries are cleared before the copy, so a null memberList throws from addAll after
     * the list is already empty.
     */
    public final void setMembers(List<GroupAtMemberBean> memberList){
    	members.clear();
    	members.addAll(memberList);
    	notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return members.size();
	}

	public final GroupAtMemberBean getMember(int position) {
		return members.get(position);
	}

	@Override
	public final Object getItem(int position) {
		return getMember(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_selmember, parent,false);
		}
		// The views are found again on every call, whether the row is new or recycled, and both
		// branches below set the avatar and the name.
		AvatarImageView imageHead = ViewHolders.findView(view, R.id.item_member_avatar_img);
		OfficeTextView textName = ViewHolders.findView(view, R.id.item_member_name_txt);

		GroupAtMemberBean m = getMember(position);
		// The marker row never passes through setKeyWord, so its name is set as plain text.
		if(m.userName.equals("TAG_ALL_USER")){
			textName.setText(m.nickName);
			imageHead.setImageResource(R.drawable.ic_tag_all);
		}else {
			imageHead.setAvatar(m.userName, m.sex, m.headUrl);
			textName.setKeyWord(keyword);
			textName.setTextWithIdentity(ContactLookup.resolveDisplayName(m.userName, m.getDisplayName()), m.userName);
		}
		return view;
	}

}
