/*
 * Routes the result of a group page request back to the SnsUnionPresenter's UnionCallback. userId
 * holds the cursor the request was made with.
 */
package app.feed.askobject;

import com.syvitia.im.core.module.sns.model.SnsUserPageResult;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UserPageCallback extends CacheHolder<SnsUserPageResult> {
    public final SnsUnionPresenter presenter;
    public final String userId;

    public UserPageCallback(SnsUnionPresenter presenter, RefTracker refTracker, String userId) {
        super(refTracker);
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onEvent2(int errorCode, SnsUserPageResult errorMsg) {
        if (this.presenter.view == null) {
            return;
        }
        // Success passes the user name, max id, total, refresh and all-data flags, the result type
        // and the saved cursor. Failure passes only the code, user name, total and refresh flag to
        // onUnionTabChanged.
        if (errorMsg.isSuccess) {
            this.presenter.callback.onUnionActionResult(
                    errorMsg.userName,
                    errorMsg.strMaxId,
                    errorMsg.iTotalCount,
                    errorMsg.isRefresh,
                    errorMsg.isAllData,
                    errorMsg.iType,
                    userId
            );
        } else {
            this.presenter.callback.onUnionTabChanged(errorMsg.iCode,
                    errorMsg.userName,
                    errorMsg.iTotalCount,
                    errorMsg.isRefresh
            );
        }
    }
}
