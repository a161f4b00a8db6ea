/*
 * Pull-to-refresh handler for UserGameFocusAlreadyFragment that calls reloadData on the bound
 * fragment each time the frame begins refreshing.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.UserGameFocusAlreadyFragment;

import ptr.ext.core.refresh.handler.PtrRefreshHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameFocusRefreshHandler extends PtrRefreshHandler {

    private final UserGameFocusAlreadyFragment fragment;

    public GameFocusRefreshHandler(UserGameFocusAlreadyFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        UserGameFocusAlreadyFragment.reloadData(fragment);
    }
}
