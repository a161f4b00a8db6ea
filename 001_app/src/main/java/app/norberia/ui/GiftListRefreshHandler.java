package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GiftListRefreshHandler extends f_2 {

    public final NorbeRiaGameGiftListFragment fragment;

    public GiftListRefreshHandler(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Pull-to-refresh always reloads the gifts, with no login check first.
        NorbeRiaGameGiftListFragment.reloadGifts(fragment, true);
    }

}
