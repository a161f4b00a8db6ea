/*
 * Tells an AtSelectGroupMemberView's member click listener whenever the list's scroll state
 * changes, and ignores per-frame scroll positions.
 */
package app.chat.extend.listeners;

import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;

public class AtMemberScrollListener implements AbsListView.OnScrollListener {
    public final AtSelectGroupMemberView memberView;

    public AtMemberScrollListener(AtSelectGroupMemberView memberView) { this.memberView = memberView; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires on every state change, idle included, not only when scrolling starts.
        if (AtSelectGroupMemberView.getMemberClickListener(memberView) != null) {
            AtSelectGroupMemberView.getMemberClickListener(memberView).onListScrolled();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
