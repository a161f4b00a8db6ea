/*
 * Lists UserInfo contacts as rows with an avatar, a name and a checkbox for picking users. A
 * checkbox tap writes the new state into the user's isSelect field and passes that user to
 * ContactListLayout.notifyItemSelected. A tap on the photo area opens the user's profile through
 * ProfileRouter.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.widget.ContactListLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter extends BaseAdapter {
    private Context context;
    private ContactListLayout contactListLayout;
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference, so
     * caller edits appear after notifyDataSetChanged.
     */
    private List<UserInfo> list = new ArrayList<>();
    /**
     * getView sets the checkbox to GONE when this is true and does not touch its visibility
     * otherwise.
     */
    public boolean hideCheckBox = false;

    public UserListAdapter(List<UserInfo> list, Context context,
            ContactListLayout contactListLayout) {
        this.list = list;
        this.context = context;
        this.contactListLayout = contactListLayout;
    }

    @Override public int getCount() {
        return list.size();
    }

    public UserInfo getUser(int position) {
        return list.get(position);
    }

    @Override public Object getItem(int position) {
        return getUser(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_chat, parent, false);
        }
        ViewHolders.findView(convertView, R.id.contacts_sort_item_catalog);
        OfficeTextView name = (OfficeTextView) ViewHolders.findView(convertView, R.id.contacts_sort_item_name);
        View phonePhotoView = ViewHolders.findView(convertView, R.id.contacts_sort_item_photo_view);
        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
        CheckBox checkBox = (CheckBox) ViewHolders.findView(convertView, R.id.contacts_checkBox);

        if (hideCheckBox) {
            checkBox.setVisibility(View.GONE);
        }

        final UserInfo user = list.get(position);

        // The checked state comes from the model, and the row position is stored in the tag. The
        // shared checkListener reads that tag to find which user was toggled.
        checkBox.setChecked(user.isSelect);
        checkBox.setTag(position);
        checkBox.setOnCheckedChangeListener(checkListener);

        // 显示用户图像
        avatarView.displayAvatar(user.getUserName(), user.getSex(),
                user.getPcSmallHeadImgUrl());
        name.setName(user);

        phonePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileRouter.openProfile(context, user.getUserName(), 125, "");
            }
        });
        return convertView;
    }

    /**
     * Shared by all rows. The isPressed check limits updates to user taps, so setChecked during
     * binding does not overwrite another user's selection. That matters because a recycled row
     * still has this listener attached when it is rebound.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
            if (compoundButton.isPressed()) {
                int pos = (Integer) compoundButton.getTag();
                UserInfo item = getUser(pos);
                item.isSelect = isSelect;
                UserListAdapter.this.contactListLayout.notifyItemSelected(item);
            }
        }
    };
}
