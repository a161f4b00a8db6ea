/*
 * Loads the list of the user's messages (query type 2) for a key. The locally cached list is shown
 * first, then the first page is fetched from the server, and later pages are fetched by page
 * number. Each result, cached or fetched, goes to onQuestionsLoaded.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.QuestionsPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

/**
 * 问答模块 - 留言列表.
 */
public final class AskReplyPresenter extends PresenterDelegate implements QuestionsPresenter {
    QuestionsCallback view;

    public AskReplyPresenter(QuestionsCallback view) { this.view = view; }

    @Override
    public final void loadFirstPage(String iKey) {
        // The local result reaches the view before any network call, so the view is called twice:
        // cached first, then the server page.
        MyAskAndReplyBean myAskAndReplyBean = CoreModuleHolder.getInstance().getAskManager().queryMyAsks(iKey, 2);
        if (view != null) {
            view.onQuestionsLoaded(myAskAndReplyBean);
        }
        // then load first page from server.
        refreshQuestions(iKey);
    }

    @Override
    public final void refreshQuestions(String iKey) {
        // load first page from server.
        CoreModuleHolder.getInstance().getAskManager().loadUserPage(iKey, 2L, -1, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object reObj) {
                if (view != null) {
                    view.onQuestionsLoaded((MyAskAndReplyBean) reObj);
                }
            }
        });
    }

    @Override
    public final void loadNextPage(String iKey, long currentPage) {
        CoreModuleHolder.getInstance().getAskManager().loadUserPage(iKey, 2L, currentPage, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object reObj) {
                if (view != null) {
                    view.onQuestionsLoaded((MyAskAndReplyBean) reObj);
                }
            }
        });
    }
}
