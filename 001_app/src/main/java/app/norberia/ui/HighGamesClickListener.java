/*
 * Click handler that opens NorbeRiaHighGamesActivity from the fragment's host activity. Unlike the
 * all-games handler, it sends no code first.
 */
package app.norberia.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaHighGamesActivity;

public class HighGamesClickListener implements View.OnClickListener {

    public final NorbeRiaFragment fragment;

    public HighGamesClickListener(NorbeRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NorbeRiaHighGamesActivity.launch(fragment.getActivity());
    }

}
