/*
 * Relays a game-row action to the activity's playItem with the row position, the same entry point
 * the scroll listener uses once scrolling stops.
 */
package app.special.list;

import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;

import app.special.adapter.SpecialGameAdapter;

public class SpecialDetailPageListener implements SpecialGameAdapter.OnGameActionListener {

    private final SpecialDetailActivity activity;

    public SpecialDetailPageListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameAction(int position) {
        SpecialDetailActivity.playItem(activity, position);
    }

}
