/*
 * Shows the user's own asks: the locally queried result is handed to the callback first, then the
 * server page replaces it. The callback can therefore fire twice per loadAsks, and it fires for
 * the server result whatever the code.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.ask.AskManager;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

public final class MyAskPresenter extends PresenterDelegate implements com.syvitia.android.fenbevo.ui.ask.contract.MyAskPresenter {

    MyAskCallback view;

    public MyAskPresenter(MyAskCallback view) {
        this.view = view;
    }

    @Override
    public final void loadAsks(String condition) {
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // The local query with type 3 is shown at once, before any network result.
        final MyAskAndReplyBean bean = askManager.queryMyAsks(condition, 3);
        if (view != null) {
            view.onAsksLoaded(bean);
        }
        // Skip -1 for the first server page; the result code is ignored and data may be null.
        askManager.loadUserPage(condition, 3, -1, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object data) {
                MyAskAndReplyBean info = (MyAskAndReplyBean) data;
                if (view != null) {
                    view.onAsksLoaded(info);
                }
            }
        });
    }

    @Override
    public final void loadMoreAsks(String condition, long skip) {
        com.syvitia.im.core.module.ask.AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Uses the caller's skip; as above, the callback receives data even on failure.
        askManager.loadUserPage(condition, 3, skip, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int code, Object data) {
                MyAskAndReplyBean info = (MyAskAndReplyBean) data;
                if (view != null) {
                    view.onAsksLoaded(info);
                }
            }
        });
    }
}
