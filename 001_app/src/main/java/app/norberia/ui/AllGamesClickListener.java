/*
 * Click handler that passes a fixed code string to NorbeRiaFragment.access$300 and then opens
 * NorbeRiaAllGamesActivity from the fragment's host activity.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaAllGamesActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;

public class AllGamesClickListener implements View.OnClickListener {

    public final NorbeRiaFragment fragment;

    public AllGamesClickListener(NorbeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The code goes out before the launch, on every click.
        NorbeRiaFragment.access$300("04020420");
        NorbeRiaAllGamesActivity.launch(fragment.getActivity());
    }

}
