/*
 * Handles the reply to one game category page request. On success it updates the presenter's skip
 * cursor and passes the page to the presenter's listener. On failure it reports the error code
 * together with the refresh flag this callback was created with.
 */
package app.nearby2;

import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

import java.util.Arrays;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameCategoryListCallback extends CacheHolder<GetGameCategoryListResponse> {
    public final GameCategoryPresenter presenter;
    public final boolean refresh;

    public GameCategoryListCallback(GameCategoryPresenter presenter, RefTracker router, boolean refresh) {
        super(router);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int error, GetGameCategoryListResponse data) {
        if (error == 0) {
            boolean end = false;
            // The flag is true only when the server's next skip differs from the stored one. For
            // example, stored 0 with iNextSkip 20 gives true and stores 20, while a repeated 20
            // gives false.
            if (GameCategoryPresenter.getSkip(presenter) != data.iNextSkip) {
                end = true;
                GameCategoryPresenter.setSkip(presenter, data.iNextSkip);
            }
            if (GameCategoryPresenter.getListener(presenter) != null)
                GameCategoryPresenter.getListener(presenter).onLoaded(Arrays.asList(data.ptGameCategoryList), end);
        } else {
            if (GameCategoryPresenter.getListener(presenter) != null)
                GameCategoryPresenter.getListener(presenter).onError(error, refresh);
        }
    }
}
