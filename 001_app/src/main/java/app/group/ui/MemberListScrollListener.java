/*
 * Hides the soft keyboard of the member search box whenever the member list's scroll state
 * changes.
 */
package app.group.ui;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.chat.group.DiscussionGroupMembersActivity;

import com.syvitia.util2.KeyboardUtil;

/** Dismisses the keyboard when the member list scroll state changes. */
public class MemberListScrollListener implements AbsListView.OnScrollListener {

    public final DiscussionGroupMembersActivity activity;

    public MemberListScrollListener(DiscussionGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on every state change, including when scrolling stops, not only when it
        // starts; onScroll does nothing.
        KeyboardUtil.hideKeyboard(DiscussionGroupMembersActivity.getSearchInput(activity));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
