/*
 * Loads the user's own questions (type 1) for a key. loadFirstPage shows the locally cached result
 * at once and then requests the first page from the server, while loadNextPage requests a given
 * page. Every result goes to onPageLoaded.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.MyAskListPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.ask.AskManager;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

/**
 * 问答模块 - 我的问题.
 */
public final class MyAskPresenter2 extends PresenterDelegate implements MyAskListPresenter {
    MyAskListCallback  view;
    AccountInfo currentAccount;

    public MyAskPresenter2(MyAskListCallback view) {
        this.view = view;
        // The current account is captured once, when the presenter is created.
        currentAccount = CoreModuleHolder.getInstance().getCurrentAccount();
    }

    @Override
    public final void loadFirstPage(String iKey) {
        AskManager manager = CoreModuleHolder.getInstance().getAskManager();
        MyAskAndReplyBean myAskAndReplyBean = manager.queryMyAsks(iKey, 1);
        if (view != null) view.onPageLoaded(myAskAndReplyBean);
        // -1L asks for the first page; errCode is not checked, so the view gets reObj as cast even
        // on failure.
        manager.loadUserPage(iKey, 1L, -1L, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object reObj) {
                if (view != null) {
                    view.onPageLoaded((MyAskAndReplyBean) reObj);
                }
            }
        });
    }

    @Override
    public final void loadNextPage(String iKey, long currentPage) {
        CoreModuleHolder.getInstance().getAskManager().loadUserPage(iKey, 1L, currentPage, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object reObj) {
                if (view != null) {
                    view.onPageLoaded((MyAskAndReplyBean) reObj);
                }
            }
        });
    }
}
