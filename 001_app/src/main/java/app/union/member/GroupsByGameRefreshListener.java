package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh hook for the groups-by-game list. Each refresh reloads the fragment's data.
 */
public class GroupsByGameRefreshListener extends f_2 {
    public final GroupsByGameFragment fragment;

    public GroupsByGameRefreshListener(final GroupsByGameFragment fragment) {
        this.fragment = fragment;
    }

    // refresh started on the frame
    @Override
    public void e(final PtrFrameLayout frame) {
        GroupsByGameFragment.reloadData(fragment);
    }
}
