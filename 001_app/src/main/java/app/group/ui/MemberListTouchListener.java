/*
 * Hides the member search keyboard on any touch of the member list.
 */
package app.group.ui;

import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.group.DiscussionGroupMembersActivity;

import com.syvitia.util2.KeyboardUtil;

/** Handles touch on the member list to dismiss the keyboard. */
public class MemberListTouchListener implements View.OnTouchListener {

    public final DiscussionGroupMembersActivity activity;

    public MemberListTouchListener(DiscussionGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(DiscussionGroupMembersActivity.getSearchInput(activity));
        // Returning false leaves the event unconsumed, so the list still scrolls and handles
        // clicks.
        return false;
    }
}
