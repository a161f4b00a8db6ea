/*
 * Opens the child game list for a tapped game pack, but only when the pack holds more than one
 * game.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.SupportForUninterruptedChildGamesAcitivity;
import com.syvitia.android.fenbevo.ui.setting.SupportForUninterruptedGamesAcitivity;
import com.syvitia.android.im.core.model.GamePackBelongItem;

import app.game.points.adapter.GamePackBelongAdapter;

public class GamePackSelectListener implements GamePackBelongAdapter.OnBelongItemClickListener {
    public final SupportForUninterruptedGamesAcitivity activity;

    public GamePackSelectListener(SupportForUninterruptedGamesAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onBelongItemClick(GamePackBelongItem item) {
        if (item != null) {
            // Null items and packs with iCount 0 or 1 are ignored, so a tap on them does nothing.
            if (item.iCount > 1L) {
                SupportForUninterruptedChildGamesAcitivity.start(activity, item);
            }
        }
    }
}
