/*
 * Completes setLastRequestId when the union was not found locally. Code 0 with a non-null union
 * gives onTimeChanged(0, unionId). Any other outcome gives the error code and an id of 0, so a
 * null union with code 0 arrives as (0, 0). Both calls are skipped when the view is null.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.UnionInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UnionInfoCallback extends CacheHolder<UnionInfo> {
    private final ChatRoomSelectPresenter presenter;

    public UnionInfoCallback(ChatRoomSelectPresenter presenter, RefTracker scope) {
        super(scope);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, UnionInfo result) {
        if (errCode == 0 && result != null) {
            if (presenter.getView() != null) {
                presenter.getView().onTimeChanged(errCode, result.getUnionId().longValue());
            }
        } else {
            if (presenter.getView() != null) {
                presenter.getView().onTimeChanged(errCode, 0);
            }
        }
    }
}
