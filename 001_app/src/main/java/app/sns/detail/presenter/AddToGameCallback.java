package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class AddToGameCallback extends CacheHolder<CommunityContentOptResponse> {
    private final SnsDetailPresenter presenter;

    private final long gameId;

    public AddToGameCallback(SnsDetailPresenter presenter, RefTracker ref,
                             long gameId) {
        super(ref);
        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public void onEvent2(int code, CommunityContentOptResponse response) {
        // The code is logged and checked before the view is notified.
        LogUtils.debug("SnsDetailPresenter", "SnsDetailPresenter momentAddToGameCustom:ret:" + code);
        if (code == 0 && SnsDetailPresenter.getView(presenter) != null) {
            // The view is notified only on success, using the game id captured at
            // construction because the response is not read.
            SnsDetailPresenter.getView(presenter).onGameTagAdded(gameId);
        }
    }
}
