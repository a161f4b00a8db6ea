/*
 * Pull-to-refresh handler for NorbeRiaFragment. It reloads gifts with both flags true when
 * isLoggedIn passes, and otherwise calls setLoadCompleteState with false.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class FragmentRefreshHandler extends PtrDefaultHandler {

    public final NorbeRiaFragment fragment;

    public FragmentRefreshHandler(NorbeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (NorbeRiaFragment.isLoggedIn(fragment, false)) {
            // A refresh only reaches the gift load when the login check succeeds.
            NorbeRiaFragment.loadGiftsFor(fragment, true, true);
        }
        else {
            NorbeRiaFragment.setLoadCompleteState(fragment, false);
        }
    }

}
