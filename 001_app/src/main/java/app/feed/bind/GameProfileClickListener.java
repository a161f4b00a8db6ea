/*
 * Opens the game profile page for the category's iGameBelongId with the fixed argument 1, then
 * records the caller's stats event if one was given.
 */
package app.feed.bind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.GameCategory;

import app.main.analytics.StatsAgent;

/**
 * @description: 游戏领域点击事件
 */
public final class GameProfileClickListener implements View.OnClickListener {
    public final Context context;
    public final GameCategory category;
    public final String statsEvent;

    public GameProfileClickListener(Context context, GameCategory category, String statsEvent) {
        this.context = context;
        this.category = category;
        this.statsEvent = statsEvent;
    }

    @Override
    public void onClick(View v) {
        // category must be non-null, because its id is read before anything else.
        GameProfileActivityNew.start(context, category.iGameBelongId, 1);
        // A null or empty statsEvent skips only the stats call; the page still opens.
        if (!TextUtils.isEmpty(statsEvent)) {
            StatsAgent.getInstance().onEvent(statsEvent);
        }
    }
}
