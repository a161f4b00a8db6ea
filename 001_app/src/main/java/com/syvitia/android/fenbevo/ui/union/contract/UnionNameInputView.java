/*
 * Contract whose presenter takes one submitted string; its callback declares no methods.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface UnionNameInputView extends ActivityPresenter {
    void submitInput(String val);

    public interface UnionNameInputCallback {
    }
}
