/*
 * Shows a checkable contact list inside a RelativeLayout by inflating a layout that holds a
 * ListView and binding a ContactCheckAdapter to displayUsers. Callers load data through
 * setFriendList or setFriendListClear, which copy the incoming list into allUsers and displayUsers
 * and then refresh the adapter. Row taps and setFriendBySelect toggle the isSelect flag on the
 * UserInfo objects themselves. Because of that, selection state is shared with the objects in
 * whatever list the caller passed in.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.adapter.ContactCheckAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list to show contact group
 *
 */
public class CreateUnionOrGroupListLayout extends RelativeLayout implements AdapterView.OnItemClickListener {

    private ListView listView;

    private List<UserInfo> allUsers = new ArrayList<UserInfo>();
    /**
     * The adapter gets this exact instance in initView, so setFriendList refills it in place with
     * clear and addAll and then notifies the adapter.
     */
    private List<UserInfo> displayUsers = new ArrayList<UserInfo>();

    private ContactCheckAdapter adapter;

    private UnionGroupViewListener contactViewListener;

    public interface UnionGroupViewListener {

    }

    public CreateUnionOrGroupListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CreateUnionOrGroupListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View contactView = View.inflate(context, R.layout.layout_common_contact_list, null);
        listView = (ListView) contactView.findViewById(R.id.lv_contact);
        adapter = new ContactCheckAdapter(displayUsers, getContext(), this);
        listView.setAdapter(adapter);
        addView(contactView);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnItemClickListener(this);
    }

    /**
     * Resets isSelect on every element of the caller's own list before loading it, so the view
     * starts with nothing checked. A null list throws in the for-each loop.
     */
    public void setFriendListClear(List<UserInfo> list) {
        for (UserInfo beam : list) {
            beam.isSelect = false;
        }
        setFriendList(list);
    }

    /**
     * Replaces both lists with the contents of list, so an empty list empties the view. The model
     * objects are shared, not copied.
     */
    public void setFriendList(List<UserInfo> list) {
        allUsers.clear();
        allUsers.addAll(list);
        displayUsers.clear();
        displayUsers.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the flag on the adapter and requests a redraw so every row picks it up.
     */
    public void setHideCheckBox(boolean hide) {
        adapter.checkboxHidden = hide;
        adapter.notifyDataSetChanged();
    }

    public UnionGroupViewListener getContactViewListener() {
        return contactViewListener;
    }

    public void setContactViewListener(UnionGroupViewListener contactViewListener) {
        this.contactViewListener = contactViewListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the model flag first and then mirrors it onto the tapped row's checkbox, so the
        // visible row updates without a full adapter refresh.
        CheckBox checkBox = (CheckBox) ViewHolders.findView(view, R.id.contacts_checkBox);
        UserInfo bean = (UserInfo) parent.getAdapter().getItem(position);
        bean.isSelect = !bean.isSelect;
        checkBox.setChecked(bean.isSelect);
    }

    /**
     * Toggles rather than sets isSelect on only the first adapter row whose user name matches. A
     * null or empty name returns at once. This method does not notify the adapter.
     */
    public void setFriendBySelect(String userName) {
        ContactCheckAdapter adapter = this.adapter;
        if (TextUtils.isEmpty(userName)){
            return;
        }
        int cnt = adapter.getCount();
        for(int i = 0; i < cnt; i++) {
            UserInfo userInfo = adapter.getUserInfo(i);
            if(userInfo.getUserName().equals(userName)) {
                userInfo.isSelect = !userInfo.isSelect;
                break;
            }
        }
    }
}
