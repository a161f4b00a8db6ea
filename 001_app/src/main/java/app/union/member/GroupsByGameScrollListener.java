/*
 * Forwards each vertical scroll distance of the game groups list to the fragment's listener, so
 * that the listener can react to scrolling.
 */
package app.union.member;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;

public class GroupsByGameScrollListener extends RecyclerView.OnScrollListener {
    public final GroupsByGameFragment fragment;

    public GroupsByGameScrollListener(final GroupsByGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The listener may be null, and then the scroll is ignored. The listener is fetched a
        // second time for the call.
        if (GroupsByGameFragment.getListener(fragment) != null) {
            GroupsByGameFragment.getListener(fragment).onListScrolled(dy);
        }
    }
}
