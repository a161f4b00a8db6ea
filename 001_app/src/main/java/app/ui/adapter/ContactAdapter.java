/*
 * Backs a ListView of contacts, with an optional selection check box on each row. getView binds
 * each UserInfo to a CommonList1_Check row and stores the row position as the check box tag. The
 * shared ContactCheckListener uses that tag to find the item and report it to the
 * ContactListLayout. Selection lives in each UserInfo's isSelect field, so it survives view
 * recycling.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.widget.ContactListLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserInfo;
import com.pelvobex.appres.view.CommonList1_Check;

import app.imageshow.glide.ViewTags;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list reference, so later changes to that
     * list appear after notifyDataSetChanged.
     */
    public List<UserInfo> list = new ArrayList<>();
    public Context context;
    public ContactListLayout layout;
    public boolean hideCheckBox = false;

    /**
     * A single listener instance serves every row and tells rows apart by the position tag set in
     * getView.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new ContactCheckListener(this);

    public ContactAdapter(List<UserInfo> list, Context context, ContactListLayout layout) {
        this.list = list;
        this.context = context;
        this.layout = layout;
    }

    public static ContactListLayout getLayout(ContactAdapter adapter) {
        return adapter.layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come back with the previous row's state, so every step below must reset
        // what an earlier bind set.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_chat, parent, false);
        }
        CommonList1_Check row = ViewFinder.findView(convertView, R.id.view_list1);
        if (hideCheckBox) {
            row.setCheckBoxVisibility(View.GONE);
        } else {
            row.setCheckBoxVisibility(View.VISIBLE);
        }
        UserInfo info = list.get(position);
        // A recycled check box still carries the shared listener at this point, but that listener
        // ignores changes not made while the box is pressed.
        row.setChecked(info.isSelect);
        // The tag is refreshed on each bind; otherwise a recycled box would report the position of
        // the row it showed before.
        ViewTags.setDefaultTag(row.getCheckBox(), position);
        row.getCheckBox().setOnCheckedChangeListener(checkedChangeListener);
        row.getIvAvatar().showAvatar(info.getUserName(), info.getSex(), info.getPcSmallHeadImgUrl());
        row.getTvName().setName(info);
        // The lambda captures this row's info, so each bind installs a new avatar listener for the
        // current user.
        row.getIvAvatar().setOnClickListener(v-> ProfileRouter.openProfile(context,info.getUserName(),125,""));
        return convertView;
    }

    /**
     * Toggles isSelect on the first user whose name matches. A null or empty name does nothing. No
     * notifyDataSetChanged is called here, so the caller refreshes the list.
     */
    public void setFriendBySelect(String userName) {
        if (TextUtils.isEmpty(userName)) return;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            UserInfo userInfo = getItem(i);
            // getUserName is called on each item before equals, so every item needs a non-null
            // name.
            if (userInfo.getUserName().equals(userName)) {
                userInfo.isSelect = !userInfo.isSelect;
                break;
            }
        }
    }

    public void setHideCheckBox(boolean isHide) {
        this.hideCheckBox = isHide;
        // Redraws all rows so the visible check boxes take the new visibility.
        notifyDataSetChanged();
    }

}
