/*
 * Presenter that keeps the last string passed to submitInput in its name field and holds the
 * callback given at construction without calling it.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.android.fenbevo.ui.union.contract.UnionNameInputView;
import com.syvitia.android.fenbevo.ui.union.contract.UnionNameInputView.UnionNameInputCallback;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

public final class NameInputPresenter extends PresenterDelegate implements UnionNameInputView {

    private String name;
    private UnionNameInputCallback view;

    public NameInputPresenter(UnionNameInputCallback view){
        this.view = view;
    }

    @Override
    public void submitInput(String name) {
        // Each call replaces the previous value, including with null.
        this.name = name;
    }
}
