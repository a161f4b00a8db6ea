/*
 * Reports a successful removal of a moment from a game to the view.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class RemoveFromGameCallback extends CacheHolder<CommunityContentOptResponse> {
    private final SnsDetailPresenter presenter;

    public RemoveFromGameCallback(SnsDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, CommunityContentOptResponse response) {
        LogUtils.debug("SnsDetailPresenter", "SnsDetailPresenter momentRemoveFromGameCustom:ret:" + code);
        // The view is notified only on success. The code also appears in the debug log.
        if (code == 0 && SnsDetailPresenter.getView(presenter) != null) {
            // Unlike adding to a game, no id is passed, because this callback holds no game id.
            SnsDetailPresenter.getView(presenter).onGameTagRemoved();
        }
    }
}
