/*
 * Lets the user pick several friends from the contact list and returns their user names to the
 * caller. onCreate loads all friends, removes offline ones, clears any earlier selection,
 * pre-selects users named in the ExistList extra, and keeps selectedUsers in step with the list's
 * selection callbacks. The confirm button returns the selected names only when the function extra
 * is 1. finish resets the static flag and empties the map.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.ContactListLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity for CHOISE friends
 */
public class MultiChoiseFriendActivity extends BaseActivity<ActivityPresenter> implements
        View.OnClickListener {

    /**
     * Static, so it is shared by every instance and outlives this activity; it is reset to false
     * only in finish.
     */
    public static boolean multiSelectMode = false;
    public static String extraExistList = "ExistList";
    public static String extraUserNameList = "UserNameList";
    public static String extraFunction = "function";

    private ContactListLayout contactList;
    /**
     * Keyed by user name, so selecting the same user twice keeps a single entry.
     */
    public Map<String, UserInfo> selectedUsers = new HashMap<String, UserInfo>();
    private ArrayList<String> unusedNameList = null;
    private ArrayList<UserInfo> friendList;
    private ArrayList<String> existUserNames = null;
    int functionMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiadd_friend);

        functionMode = getIntent().getIntExtra(extraFunction, 0);

        contactList = (ContactListLayout) findViewById(R.id.all_contact);

        // Load users
        friendList = CoreModuleHolder.getInstance().getContactModule().getAllFriends();
        // After a removal, i is decremented so the element that shifted into slot i is checked
        // too. With offline users at 2 and 3: removing 2 moves the old 3 into slot 2, i drops to
        // 1, then the loop brings it back to 2.
        for(int i = 0; i < friendList.size(); i++) {
            if (ContactLookup.isOfflineUser(friendList.get(i))) {
                friendList.remove(i);
                i--;
            }
        }
        ContactListLayout.clearSelection(friendList);
        // Prepare for selected users
        existUserNames = getIntent().getStringArrayListExtra(extraExistList);
        // A missing or empty list means nothing is pre-selected.
        if (existUserNames != null && existUserNames.size() > 0) {
            for (int i = 0; i < existUserNames.size(); i++) {
                UserInfo user = CoreModuleHolder.getInstance().getContactModule().getUserInfo(existUserNames.get(i));
                if (user != null) {
                    // Names for which getUserInfo returns null are skipped. The map holds that
                    // returned object, while the flag is set on the matching friendList entries;
                    // the inner loop does not break, so every entry with that name is flagged.
                    selectedUsers.put(user.getUserName(), user);
                    // Set users to selected state
                    for (int j = 0; j < friendList.size(); j++) {
                        if (friendList.get(j).getUserName().equals(user.getUserName())) {
                            friendList.get(j).isSelect = true;
                        }
                    }
                }
            }
        }
        setTitle(R.string.contact_sort_title);
        setBackFinish();
        findTitleTextById(R.string.btn_ok);
        setTitleRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View source) {
                // Any other mode, including the default 0 when the extra is missing, makes the
                // confirm button do nothing.
                if (functionMode == 1) {
                    Intent intent = new Intent();
                    // Names come out in HashMap key order, not in the order they were selected.
                    ArrayList<String> userNameList = new ArrayList<String>(selectedUsers.keySet());
                    intent.putStringArrayListExtra(extraUserNameList, userNameList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Set Contact List and Listener
        contactList.setFriendList(friendList);
        contactList.setContactViewListener(new ContactListLayout.ContactSelectListener() {
            @Override
            public void onItemSelected(UserInfo contactItem) {
                // The item's isSelect flag is taken as its new state: true adds it to the map, and
                // false removes its name.
                if (contactItem.isSelect) {
                    // Add to Selected List
                    selectedUsers.put(contactItem.getUserName(), contactItem);
                } else {
                    // Remove from Selected List
                    if (selectedUsers.containsKey(contactItem.getUserName())) {
                        selectedUsers.remove(contactItem.getUserName());
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // No view is handled here; the id is read and discarded.
        v.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(contactList != null) {
            // Hands the same friendList to the list again each time the screen resumes.
            contactList.setFriendList(friendList);
        }
    }

    @Override
    public void finish() {
        multiSelectMode = false;
        selectedUsers.clear();
        super.finish();
    }
}
