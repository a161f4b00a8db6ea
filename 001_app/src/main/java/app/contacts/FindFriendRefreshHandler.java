/*
 * Connects a pull-to-refresh frame to FindFriendActivity: the activity decides whether a pull may
 * start, and a started pull asks its presenter to reload.
 */
package app.contacts;

import android.view.View;

import com.syvitia.android.fenbevo.ui.contacts.FindFriendActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class FindFriendRefreshHandler extends PtrDefaultHandler {
    public final FindFriendActivity activity;

    public FindFriendRefreshHandler(FindFriendActivity activity) {
        this.activity = activity;
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull gesture is accepted only while FindFriendActivity.isFirstLoad returns true for
        // this activity; otherwise the frame ignores it.
        return FindFriendActivity.isFirstLoad(this.activity);
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.getPresenter().refresh();
    }
}
