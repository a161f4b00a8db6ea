/*
 * Turns one page of games for a tag, requested by GameSelectPresenter.showSaveResult, into a
 * listener call and advances that presenter's offset.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.GetGameListByGameTagResponse;

import java.util.Arrays;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameTagListCallback extends CacheHolder<GetGameListByGameTagResponse> {
    public final GameSelectPresenter presenter;
    public final boolean isRefresh;

    public GameTagListCallback(GameSelectPresenter presenter, RefTracker reference, boolean isRefresh) {
        super(reference);

        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onEvent2(int errCode, GetGameListByGameTagResponse result) {
        if (errCode == 0) {
            boolean hasMore = false;
            long skip = GameSelectPresenter.getSkip(presenter);
            // Paging moves on only if the server's next offset differs from the current one and
            // the page is not empty. Example: skip 40, iNextSkip 60 and 20 games set skip to 60
            // and hasMore to true; iNextSkip 40, or zero games, keeps 40 and gives hasMore false.
            if (skip != result.iNextSkip && result.ptGameList.length != 0) {
                hasMore = true;
                skip = result.iNextSkip;
                GameSelectPresenter.setSkipCount(presenter, skip);

            }

            if (GameSelectPresenter.getListener(presenter) != null) {
                // The server's total count is passed through along with the page.
                GameSelectPresenter.getListener(presenter).onCategoriesLoaded(isRefresh, result.iTotalCount, Arrays.asList(result.ptGameList), hasMore);
            }
        } else {
            if (GameSelectPresenter.getListener(presenter) != null) {
                // A failure leaves the offset alone and reports the code, with isRefresh, to
                // onSaveResult.
                GameSelectPresenter.getListener(presenter).onSaveResult(errCode, isRefresh);
            }
        }
    }
}
