/*
 * Handles a finished game-category load for a GameSelectPresenter. On success it reads the cached
 * category list for the news module's current language, splits it by follow state and passes both
 * lists to the presenter's listener. On failure it passes the error code to the listener instead.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryLoadHandler extends CacheHolder<Integer> {
    public final GameSelectPresenter outer;

    public GameCategoryLoadHandler(GameSelectPresenter outer, RefTracker reference) {
        super(reference);
        this.outer = outer;
    }

    @Override
    public void onEvent2(int errCode, Integer result) {
        if (errCode == 0) {
            String language = CoreProvider.getInstance().getNewsModule().getLanguage();
            // The Integer result is not used; the list is read back from the game module, with
            // false as the second argument.
            List<GameCategoryContentInfo> categoryInfos = CoreProvider.getInstance().getGameModule()
                    .getCategoryList(language, false);
            List<GameCategoryContentInfo> followList = new ArrayList<>();
            List<GameCategoryContentInfo> unfollowList = new ArrayList<>();
            for (GameCategoryContentInfo info : categoryInfos) {
                if (info.getIIsFollowed()) {
                    followList.add(info);
                } else {
                    unfollowList.add(info);
                }
            }

            // The unfollowed list is delivered before the followed list, and nothing is sent when
            // no listener is set.
            if (outer.getListener() != null) {
                outer.getListener().onUnfollowedList(unfollowList);
                outer.getListener().onFollowedList(followList);
            }
        } else {
            if (outer.getListener() != null) {
                outer.getListener().onCategoryError(errCode);
            }
        }
    }
}
