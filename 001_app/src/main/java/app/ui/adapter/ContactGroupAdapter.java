/*
 * Binds a list of VideoMemberBean members into checkable rows, each with an avatar, a name and a
 * checkbox, and keeps each row's selection on its bean. getView stores the row position on the
 * checkbox and attaches the single shared checkListener. That listener writes the new state back
 * to the bean at that position and reports each change to the ContactGroupListLayout so it can
 * update its selected count. The SectionIndexer methods return fixed values, so no real section
 * index is provided.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.fenbevo.ui.widget.ContactGroupListLayout;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonList1_Check;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.view.adapter.ViewFinder;
import app.imageshow.glide.ViewTags;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Held by reference: the constructor replaces this with the caller's list, so changes the
     * caller makes to it show up after the next refresh.
     */
    public List<VideoMemberBean> list = new ArrayList<>();
    public Context context;
    public ContactGroupListLayout layout;
    public boolean hideCheckBox = false;

    public ContactGroupAdapter(List<VideoMemberBean> list, Context context, ContactGroupListLayout layout) {
        this.list = list;
        this.context = context;
        this.layout = layout;
    }

    /**
     * Takes effect only when rows are next bound; no refresh is triggered here.
     */
    public void setHideCheckBox(boolean checkBox) {
        this.hideCheckBox = checkBox;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public VideoMemberBean getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_group_chat, parent, false);
        }
        TextView tvChar = (TextView) ViewFinder.findView(convertView, R.id.contacts_sort_item_catalog);
        CommonList1_Check mItem = (CommonList1_Check) ViewFinder.findView(convertView, R.id.view_list1);
        // Reset first because convertView may be recycled from another row.
        mItem.resetState();
        if (this.hideCheckBox) {
            mItem.setCheckBoxVisibility(View.GONE);
        } else {
            mItem.setCheckBoxVisibility(View.VISIBLE);
        }
        VideoMemberBean data = this.list.get(position);
        // On a recycled row this fires the listener still attached from the earlier binding; the
        // isPressed check in checkListener ignores that call.
        mItem.setChecked(data.isSelect);

        // The position tag is how the shared listener finds which bean to update.
        ViewTags.setViewTag(mItem.getCheckBox(), Integer.valueOf(position));
        mItem.getCheckBox().setOnCheckedChangeListener(this.checkListener);

        tvChar.setVisibility(View.GONE);
        tvChar.setText("");

        mItem.getIvAvatar().setAvatar(data.getUserName(), data.getSex().intValue(),  data.getSmallImgUrl());
        mItem.getTvName().setName(data.getNickName(), data.getUserName());

        // The lambda captures this row's data, so the avatar opens this member's profile;
        // rebinding a recycled row replaces the listener.
        mItem.getIvAvatar().setOnClickListener((View v) -> ProfileRouter.openProfile(context, data.getUserName(), 125, ""));

        return convertView;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int sectionIndex) {
        // No section maps to a position (-1), while every position reports itself as its own
        // section.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only user clicks count; setChecked calls during binding leave the bean and the
            // layout's count untouched.
            if(!buttonView.isPressed()){
                return;
            }
            int position = (Integer) ViewTags.getViewTag(buttonView);
            VideoMemberBean item = list.get(position);
            item.isSelect = isChecked;
            // Each user toggle moves the layout's count by one step: true when checked, false when
            // unchecked.
            if (isChecked) {
                layout.updateSelectCount(true);
            } else {
                layout.updateSelectCount(false);
            }
        }
    };

}
