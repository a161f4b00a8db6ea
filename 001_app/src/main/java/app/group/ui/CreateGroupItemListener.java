/*
 * Forwards a tap on a contact row in the group creation list to the activity's static selection
 * handler, passing the tapped position.
 */
package app.group.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/** Handles taps on contact rows in the "Create group" screen. */
public class CreateGroupItemListener implements BaseListAdapter.ItemClickListener {

    public final CreateDiscussionGroupActivity activity;

    public CreateGroupItemListener(CreateDiscussionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        CreateDiscussionGroupActivity.onItemSelectedStatic(activity, position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
