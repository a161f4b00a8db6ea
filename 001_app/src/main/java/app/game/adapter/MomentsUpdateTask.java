/*
 * Rebuilds the game moment list from a snapshot and places the top gamer placeholder in it. The
 * list is cleared first, so a null or empty snapshot leaves it empty with no placeholder.
 */
package app.game.adapter;

import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

/**
 * 置顶高手处理
 */
public class MomentsUpdateTask implements Runnable {
    public final GameMomentAdapter adapter;
    public final List              items;

    public MomentsUpdateTask(GameMomentAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        GameMomentAdapter.getMomentsToClear(adapter).clear();
        if (items == null || items.isEmpty()) {
            return;
        }
        GameMomentAdapter.getMomentsToAdd(adapter).addAll(items);

        // Remove the existing top gamer moment
        GameMomentAdapter.getMomentsToRemove(adapter).remove(adapter.topGamerMoment);

        if (adapter.topGamerMoment == null || adapter.topGamerMoment.atTopGamerList == null || adapter.topGamerMoment.atTopGamerList.isEmpty()) {
            return;
        }

        // Find the first non-pinned moment and insert the top gamer entry four items after it
        int position = 0;
        final int size = GameMomentAdapter.getMomentsForSize(adapter).size();
        for (int i = position; i < size; i++) {
            final Moment moment = (Moment) GameMomentAdapter.getMomentsForIndex(adapter).get(i);
            if (!GameMomentAdapter.isTopGamerSlot(adapter, i, moment)) {
                position = i;
                break;
            }
        }
        // Inserts only when at least four items remain from position onward. For example, ten
        // items with two pinned give position 2 and insert index 6. If every item is pinned,
        // position stays 0.
        if (size - position > 3) {
            GameMomentAdapter.getMomentsToInsert(adapter).add(position + 4, adapter.topGamerMoment);
        }

    }
}
