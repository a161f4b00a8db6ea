/*
 * Pull-to-refresh handler that calls reloadGifts on the game gift list fragment with true each
 * time a refresh begins.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GiftListRefreshHandler extends PtrDefaultHandler {

    public final NorbeRiaGameGiftListFragment fragment;

    public GiftListRefreshHandler(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        NorbeRiaGameGiftListFragment.reloadGifts(fragment, true);
    }

}
