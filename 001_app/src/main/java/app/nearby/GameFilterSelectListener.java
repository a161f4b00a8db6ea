/*
 * Keeps the game filter selection in the activity's map, keyed by iGameBelongId, and answers the
 * adapter's checked-state queries from that map. Only the keys matter, because every stored value
 * is 0.
 */
package app.nearby;

import com.syvitia.android.fenbevo.ui.nearby.GameFilterActivity;
import com.syvitia.android.im.core.model.GameCategory;

public class GameFilterSelectListener implements GameCategoryAdapter.OnCategoryCheckListener {

    public final GameFilterActivity activity;

    public GameFilterSelectListener(GameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, GameCategory category) {
        // Nothing changes when the category or the map is null.
        if (category != null && GameFilterActivity.getSelectedGames(activity) != null) {
            // Toggles the game in the selection and refreshes its row
            Long id = category.iGameBelongId;
            // A tap on a selected game removes it, and a tap on an unselected game adds it.
            if (GameFilterActivity.getSelectedGames(activity).containsKey(id)) {
                GameFilterActivity.getSelectedGames(activity).remove(id);
            } else {
                GameFilterActivity.getSelectedGames(activity).put(id, 0);
            }
            GameFilterActivity.getGameAdapterHolder(activity).oi(position);
        }
    }

    @Override
    public boolean isItemSelected(long id) {
        // A null map means that no game counts as selected.
        return GameFilterActivity.getSelectedGames(activity) != null && GameFilterActivity.getSelectedGames(activity).containsKey(id);
    }
}
