/*
 * Pull-to-refresh handler for the game selection screen. It reruns the search when a refresh
 * begins, but it refuses every pull gesture.
 */
package app.union.member;

import android.view.View;

import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UnionSelectGameRefreshListener extends PtrDefaultHandler {
    public final UnionSelectGameActivity activity;

    public UnionSelectGameRefreshListener(final UnionSelectGameActivity activity) {
        this.activity = activity;
    }

    // refresh started on the frame
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // triggerSearch on the activity does the reload; nothing is read from the frame.
        UnionSelectGameActivity.triggerSearch(activity);
    }

    // the frame never starts a refresh by itself
    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return false;
    }
}
