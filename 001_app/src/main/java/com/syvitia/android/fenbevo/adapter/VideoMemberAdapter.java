/*
 * Lists VideoMemberBean members as selectable rows with an avatar, a name, a hidden catalog header
 * and a checkbox, and reports selections to ContactGroupListLayout. Checking a box is refused when
 * the layout's contact view listener says no more can be selected. The SectionIndexer methods
 * supply no sections, and a tap on the photo area opens the member's profile.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.widget.ContactGroupListLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;

import java.util.ArrayList;
import java.util.List;

public final class VideoMemberAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private ContactGroupListLayout groupListLayout;
    /**
     * Replaced in the constructor by the caller's list, kept by reference.
     */
    private List<VideoMemberBean> list = new ArrayList<>();
    public boolean hideCheckBox = false;

    public VideoMemberAdapter(List<VideoMemberBean> list, Context context,
                              ContactGroupListLayout groupListLayout) {
        this.list = list;
        this.context = context;
        this.groupListLayout = groupListLayout;
    }

    public int getCount() {
        return list.size();
    }

    public VideoMemberBean getMember(int position) {
        return list.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_chat, parent, false);
        }
        TextView catalog = (TextView) ViewHolders.findView(convertView, R.id.contacts_sort_item_catalog);
        OfficeTextView name = (OfficeTextView) ViewHolders.findView(convertView, R.id.contacts_sort_item_name);
        View phonePhotoView = ViewHolders.findView(convertView, R.id.contacts_sort_item_photo_view);
        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
        CheckBox checkBox = (CheckBox) ViewHolders.findView(convertView, R.id.contacts_checkBox);

        // Only hides when true; visibility is not restored when false.
        if (hideCheckBox) {
            checkBox.setVisibility(View.GONE);
        }

        final VideoMemberBean member = list.get(position);

        // Model state and the row position go into the checkbox before the shared listener is
        // attached. The listener reads the position back from the tag.
        checkBox.setChecked(member.isSelect);
        checkBox.setTag(position);
        checkBox.setOnCheckedChangeListener(checkListener);

        // The catalog header is hidden and cleared on every row, so this adapter shows no letter
        // grouping.
        catalog.setVisibility(View.GONE);
        catalog.setText("");
        // 显示用户图像
        avatarView.displayAvatar(member.getUserName(), member.getSex(),
                member.getSmallImgUrl());
        name.setTextWithIdentity(member.getNickName(), member.getUserName());

        phonePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileRouter.openProfile(context, member.getUserName(), 125, "");
            }
        });
        return convertView;
    }

    /**
     * No section titles are offered: getSections gives null, and getPositionForSection gives -1
     * for any index. getSectionForPosition echoes the position, so position 7 maps to section 7.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int sectionIndex) {
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
            // Only user taps count; the setChecked during binding is filtered out because the box
            // is not pressed then.
            if (compoundButton.isPressed()) {
                int pos = (Integer) compoundButton.getTag();
                VideoMemberBean item = getMember(pos);
                // Example: if the listener exists and canSelectMore returns false, checking a box
                // unchecks it again and leaves isSelect and the layout untouched. With no
                // listener, or when unchecking, the model is updated and the layout notified.
                if (groupListLayout.getContactViewListener() != null && isSelect
                        && !groupListLayout.getContactViewListener().canSelectMore()) {
                    compoundButton.setChecked(false);
                } else {
                    item.isSelect = isSelect;
                    VideoMemberAdapter.this.groupListLayout.notifyItemSelected(item);
                }
            }
        }
    };
}
