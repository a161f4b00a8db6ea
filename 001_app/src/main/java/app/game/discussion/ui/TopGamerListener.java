/*
 * Callbacks for a top gamer list: a full refresh, or one gamer added or removed at a position,
 * with a count.
 */
package app.game.discussion.ui;

import com.syvitia.android.im.core.model.TopGamer;

public interface TopGamerListener {

    void onTopGamersRefreshed();

    void onTopGamerAdded(int position, int count, TopGamer topGamer);

    void onTopGamerRemoved(int position, int count, TopGamer topGamer);
}
