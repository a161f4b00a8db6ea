/*
 * Click handler for one game-category row. It opens the game profile screen for the category's
 * iGameBelongId, using the context of the holder's list view. It then logs the holder's eventId to
 * analytics when one is set. The holder's fields are read at click time, not when the listener is
 * created.
 */
package app.moment.feed.holder2;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.GameCategory;


public class GameProfileClickListener implements View.OnClickListener {
    public final GameCategoryBridge bridge;
    public final GameCategory       category;

    public GameProfileClickListener(GameCategoryBridge bridge, GameCategory category) {
        this.bridge = bridge;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        GameProfileActivityNew.start(this.bridge.holder.recommendList.getContext(), category.iGameBelongId, 1);
        if (!TextUtils.isEmpty(bridge.holder.eventId)) {
            IGGAgent.getInstance().onEvent(bridge.holder.eventId);
        }
    }
}
