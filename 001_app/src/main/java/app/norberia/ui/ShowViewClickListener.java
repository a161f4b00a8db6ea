/*
 * Click handler that makes the game gift list fragment's tips view visible. HideViewClickListener
 * hides the same view.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

public class ShowViewClickListener implements View.OnClickListener {

    public final NorbeRiaGameGiftListFragment fragment;

    public ShowViewClickListener(NorbeRiaGameGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NorbeRiaGameGiftListFragment.getTipsView(fragment).setVisibility(View.VISIBLE);
    }

}
