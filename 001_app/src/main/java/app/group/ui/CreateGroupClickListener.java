/*
 * Builds a discussion group from the selected-contact list on the second creation screen. It stops
 * if the list is too short, and may switch to an existing one-to-one chat instead. Otherwise it
 * shows a progress dialog, collects member names and, if there is a connection, asks the group
 * module to create the group with the entered name and the group type.
 */
package app.group.ui;

import android.view.View;

import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupSecondActivity;
import com.syvitia.android.pelvobex.R;

import app.chat.navigation.ChatLauncher;
import app.resources.strings.CoreProvider;

/**
 * Creates the discussion group from the selected contacts.
 */
public class CreateGroupClickListener implements View.OnClickListener {
    public final CreateDiscussionGroupSecondActivity activity;

    public CreateGroupClickListener(CreateDiscussionGroupSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Not enough entries to create a group
        if (CreateDiscussionGroupSecondActivity.getSelectedContacts(activity).size() - 2 <= 1) {
            // With 3 or fewer entries, size minus 2 is at most 1, so nothing happens and no dialog
            // is shown.
            return;
        }

        // With a single contact, open the existing chat with that user if there is one
        if (CreateDiscussionGroupSecondActivity.getSelectedContacts(activity).size() - 2 == 2) {
            // Reached only when the list holds exactly 4 entries (4 - 2 == 2); the first entry's
            // user name is looked up in the friend info.
            final String userName = ((PhoneFriendParcelable) CreateDiscussionGroupSecondActivity.getSelectedContacts(activity).get(0)).userName;
            if (activity.getPresenter().getFriendInfo(userName) != null) {
                ChatLauncher.startChat(activity, userName);
                // Finishing right after launching the chat means no group is created on this path.
                activity.finish();
                return;
            }
        }

        // Show loading spinner
        activity.showWaitDialog(activity.getString(R.string.group_create_msg_progress), true);

        // The array holds size minus 3 names, taken in order from the first entries; with 5
        // entries, entries 0 and 1 fill a two-name array.
        final String[] userNames = new String[CreateDiscussionGroupSecondActivity.getSelectedContacts(activity).size() - 3];
        for (int i = 0; i < CreateDiscussionGroupSecondActivity.getSelectedContacts(activity).size() - 3; i++) {
            final PhoneFriendParcelable friendParcelable = (PhoneFriendParcelable) CreateDiscussionGroupSecondActivity.getSelectedContacts(activity).get(i);
            // Contact type 0 contributes its user name; any other type contributes its nick name.
            if (friendParcelable.contactType == 0) {
                userNames[i] = friendParcelable.userName;
            } else {
                userNames[i] = friendParcelable.nickName;
            }
        }

        if (activity.checkConnection(true)) {
            // Create the group when connected
            CoreProvider.getInstance().getGroupModule().createGroup(
                    CreateDiscussionGroupSecondActivity.getNameText(activity).getText().toString(),
                    CreateDiscussionGroupSecondActivity.getGroupType(activity), userNames);
        } else {
            // Without a connection, the wait dialog shown above is hidden again and no create call
            // is made.
            activity.setWaitDialogVisible(false);
        }
    }
}
