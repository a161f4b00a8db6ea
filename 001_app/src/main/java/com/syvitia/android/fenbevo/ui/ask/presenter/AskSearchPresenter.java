/*
 * Holds the search view and paging state; iSkip is overwritten by each non-empty search result,
 * and iTake starts at 10.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.SearchView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

public final class AskSearchPresenter extends PresenterDelegate implements SearchView {
    SearchCallback view;

    public AskSearchPresenter(SearchCallback view) { this.view = view; }

    public int iSkip = 0;
    public int iTake = 10;
}
