/*
 * Receives the game category list response and forwards it to the presenter's CategoryListener as
 * a list. The listener gets null when the response or its array is null, or when the array is
 * empty. The owner reference is passed to the CacheHolder base unchanged.
 */
package app.game.points.mvp;

import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

import java.util.Arrays;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameCategoryCallback extends CacheHolder<GetGameCategoryListResponse> {
    public final GameCategoryPresenter presenter;

    public GameCategoryCallback(GameCategoryPresenter categoryDelegate, RefTracker ownerRef) {
        super(ownerRef);
        presenter = categoryDelegate;
    }

    @Override
    public void onEvent(int taskId, GetGameCategoryListResponse infoResp) {
        if (null == infoResp || null == infoResp.ptGameCategoryList || infoResp.ptGameCategoryList.length <= 0) {
            if (GameCategoryPresenter.getCallback(presenter) != null) {
                GameCategoryPresenter.getCallback(presenter).onCategoriesLoaded(null);
            }
            return;
        }
        if (GameCategoryPresenter.getCallback(presenter) != null) {
            // Arrays.asList wraps the array as a fixed-size list backed by it, without copying.
            GameCategoryPresenter.getCallback(presenter).onCategoriesLoaded(Arrays.asList(infoResp.ptGameCategoryList));
        }
    }
}
