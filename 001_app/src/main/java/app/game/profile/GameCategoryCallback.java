/*
 * Turns one page of the game category list, requested by GameCategoryPresenter.setLoading, into a
 * listener call and advances the presenter's paging offset. isRefresh is carried through so the
 * listener can tell a reload from an appended page.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

import java.util.Arrays;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameCategoryCallback extends CacheHolder<GetGameCategoryListResponse> {
    public final GameCategoryPresenter presenter;
    public final boolean isRefresh;

    public GameCategoryCallback(GameCategoryPresenter presenter, RefTracker reference, boolean isRefresh) {
        super(reference);
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onEvent2(int errCode, GetGameCategoryListResponse result) {
        if (errCode == 0) {
            boolean hasMore = false;
            long skip = GameCategoryPresenter.getSkip(presenter);
            // A next page exists only when the server moved the offset and sent at least one item.
            // Example: skip 0, iNextSkip 20 and 20 categories give skip 20 and hasMore true; on
            // the next call, iNextSkip 20 again or an empty list leaves skip at 20 and hasMore
            // false.
            if (skip != result.iNextSkip && result.ptGameCategoryList.length != 0) {
                skip = result.iNextSkip;
                GameCategoryPresenter.setSkipCount(presenter, skip);
                hasMore = true;
            }

            if (GameCategoryPresenter.getListener(presenter) != null) {
                GameCategoryPresenter.getListener(presenter).onCategories(isRefresh, Arrays.asList(result.ptGameCategoryList), hasMore);
            }
        } else {
            if (GameCategoryPresenter.getListener(presenter) != null) {
                // A failure reports the code to onSelectDone and leaves the offset unchanged, so
                // the next non-refresh load asks for the same page.
                GameCategoryPresenter.getListener(presenter).onSelectDone(errCode, isRefresh);
            }
        }
    }
}
