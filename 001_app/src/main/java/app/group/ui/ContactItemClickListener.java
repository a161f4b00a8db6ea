/*
 * Responds to a tap on a contact row by adding that contact's user name to the presenter's
 * selection, then refreshes the selected-contacts view and syncs the selection status in the
 * activity.
 */
package app.group.ui;

import android.view.View;

import com.syvitia.android.fenbevo.model.PhoneFriendParcelable;
import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupActivity;

import app.ui.adapter.PhoneFriendAdapter;

/** Adds the tapped contact to the selection. */
public class ContactItemClickListener implements PhoneFriendAdapter.OnItemClickListener {

    public final CreateDiscussionGroupActivity activity;

    public ContactItemClickListener(CreateDiscussionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        PhoneFriendParcelable friendParcelable =
                CreateDiscussionGroupActivity.getSelectedAdapter(activity).getItem(position);
        // A null item at this position ends the tap with no change.
        if (friendParcelable == null) {
            return;
        }
        // A repeat tap on an already selected user neither adds the name again nor redoes the
        // refresh.
        if (activity.getPresenter().hasSelectedUser(friendParcelable.userName)) {
            return;
        }
        activity.getPresenter().addSelectedUser(friendParcelable.userName);
        // The refresh runs before the status sync, and both run only after the presenter holds the
        // new name.
        CreateDiscussionGroupActivity.refreshSelectedViewStatic(activity);
        CreateDiscussionGroupActivity.syncSelectedStatusStatic(activity);
    }
}
