/*
 * Pull-to-refresh handler for the game groups fragment: when the frame starts a refresh, it asks
 * the fragment to reload its data. Whether a pull may start is left to the rule inherited from
 * PtrDefaultHandler.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.GroupsByGameFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GroupsByGameRefreshListener extends PtrDefaultHandler {
    public final GroupsByGameFragment fragment;

    public GroupsByGameRefreshListener(final GroupsByGameFragment fragment) {
        this.fragment = fragment;
    }

    // refresh started on the frame
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        GroupsByGameFragment.reloadData(fragment);
    }
}
