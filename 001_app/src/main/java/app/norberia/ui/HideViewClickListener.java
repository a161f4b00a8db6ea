/*
 * Click handler that sets the game gift list fragment's tips view to GONE, so the view also gives
 * up its layout space.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

public class HideViewClickListener implements View.OnClickListener {

    public final NorbeRiaGameGiftListFragment fragment;

    public HideViewClickListener(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NorbeRiaGameGiftListFragment.getTipsView(fragment).setVisibility(View.GONE);
    }

}
