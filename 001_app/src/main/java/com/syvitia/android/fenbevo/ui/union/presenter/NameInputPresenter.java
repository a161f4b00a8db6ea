package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.android.fenbevo.ui.union.presenter.UnionNameInputMvpPresenter;
import com.syvitia.android.fenbevo.ui.union.presenter.UnionNameInputMvpPresenter.UnionNameInputMvpView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

/**
 * Keeps the last submitted name. submitInput only stores it and starts no request.
 */
public final class NameInputPresenter extends PresenterDelegate implements UnionNameInputMvpPresenter {

    private String name;
    private UnionNameInputMvpView view;

    public NameInputPresenter(UnionNameInputMvpView view){
        this.view = view;
    }

    @Override
    public void submitInput(String name) {
        this.name = name;
    }
}
