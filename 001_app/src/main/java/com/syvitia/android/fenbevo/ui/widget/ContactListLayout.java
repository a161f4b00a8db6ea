/*
 * Shows a list of users with checkboxes and tracks which are selected through the isSelect flag on
 * each UserInfo. New data is copied into two lists, friends and selectionSnapshot, and the adapter
 * draws from selectionSnapshot. Both lists hold the same UserInfo objects as the caller's list, so
 * a flag change is visible through all of them. A row tap toggles the flag, notifies the
 * ContactSelectListener and updates the row's checkbox. setFriendBySelect toggles a user by name
 * without a tap.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.adapter.UserListAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactListLayout extends RelativeLayout implements AdapterView.OnItemClickListener {
    private ListView listView;
    private UserListAdapter adapter;
    private List<UserInfo> friends = new ArrayList<>();
    /**
     * The list the adapter reads. setFriendList refills it in place and it is never reassigned.
     */
    private List<UserInfo> selectionSnapshot = new ArrayList<>();

    private ContactSelectListener listener;

    public ContactListLayout(Context context) {
        super(context);
        initView(context);
    }

    public ContactListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContactListLayout(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @SuppressLint("NewApi")
    public ContactListLayout(Context context, AttributeSet attrs,
                             int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
    }

    /**
     * Called from every constructor. It binds the adapter to selectionSnapshot, which stays empty
     * until setFriendList is called.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_common_contact_list, null);
        listView = (ListView) view.findViewById(R.id.lv_contact);
        // adapter
        adapter = new UserListAdapter(selectionSnapshot, getContext(), this);
        listView.setAdapter(adapter);
        addView(view);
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
     * Clears every flag on the given objects first, so the caller's own list also ends up with
     * nothing selected.
     */
    public void setFriendListClear(List<UserInfo> users) {
        clearSelection(users);
        setFriendList(users);
    }

    /**
     * Both lists are cleared before refilling, so a second call replaces rather than appends. An
     * empty list leaves the view empty.
     */
    public void setFriendList(List<UserInfo> users) {
        friends.clear();
        friends.addAll(users);
        selectionSnapshot.clear();
        selectionSnapshot.addAll(users);
        adapter.notifyDataSetChanged();
    }

    /**
     * Static, so flags can be reset on any user list without a layout instance. It only changes
     * the objects, not what is drawn.
     */
    public static void clearSelection(List<UserInfo> users) {
        for (UserInfo user : users) {
            user.isSelect = false;
        }
    }

    public void setHideCheckBox(boolean hide) {
        // Notifies the adapter so rows already drawn pick up the new setting.
        adapter.hideCheckBox = hide;
        adapter.notifyDataSetChanged();
    }

    public ContactSelectListener getContactViewListener() {
        return listener;
    }

    public void setContactViewListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        CheckBox checkBox = (CheckBox) ViewHolders.findView(view, R.id.contacts_checkBox);
        UserInfo user = (UserInfo) adapterView.getAdapter().getItem(position);
        // The tap toggles the flag with no limit check. The listener sees the new value before the
        // checkbox is updated from it.
        user.isSelect = !user.isSelect;
        notifyItemSelected(user);
        checkBox.setChecked(user.isSelect);
    }

    public final void notifyItemSelected(UserInfo user) {
        if (listener != null) {
            listener.onItemSelected(user);
        }
    }

    public interface ContactSelectListener {
        void onItemSelected(UserInfo user);
    }

    /**
     * Toggles the selection of the first friend with the given user name.
     */
    public void setFriendBySelect(String userName) {
        UserListAdapter adapter = this.adapter;
        // A null or empty name does nothing. The scan walks adapter positions in order and returns
        // at the first match, so later users with the same name stay unchanged. Only the flag
        // changes; no redraw is requested here.
        if (!TextUtils.isEmpty(userName)) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                UserInfo user = adapter.getUser(i);
                if (user.getUserName().equals(userName)) {
                    user.isSelect = !user.isSelect;
                    return;
                }
            }
        }
    }


}
