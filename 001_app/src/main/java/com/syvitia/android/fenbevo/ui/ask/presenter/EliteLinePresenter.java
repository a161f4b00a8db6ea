/*
 * Shows the stored elite entries at once, then pages elite entries from the server, 20 at a time.
 * Each request uses the manager's current sort id, and iSkip carries the offset between calls. A
 * fresh load resets the offset, and the callback gets a flag telling whether more may follow.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.EliteAskView;
import com.syvitia.android.im.core.response.AskEliteLineResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AskEliteEntity;
import com.syvitia.im.core.module.ask.AskManager;

import java.util.ArrayList;
import java.util.List;

public final class EliteLinePresenter extends PresenterDelegate implements EliteAskView {

    final EliteAskCallback view;
    /**
     * Starts at 0 as an int field; it changes only after a successful page, so a failed append
     * retries the same offset.
     */
    int                    iSkip;

    public EliteLinePresenter(EliteAskCallback view) {
        this.view = view;
    }

    @Override
    public void loadElite() {
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Synchronous read of the stored elites, passed to the callback as is.
        List<AskEliteEntity> askEliteEntity = askManager.loadElites();
        if (view != null) {
            view.onEliteLoaded(askEliteEntity);
        }
    }

    @Override
    public void setLoadMoreEnabled(final boolean isAppend) {
        if (!isAppend) {
            this.iSkip = 0;
        }
        // Re-read on each call, so a sort change between pages takes effect on the next request.
        int iSortType = CoreModuleHolder.getInstance().getAskManager().getSortId();
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        askManager.loadEliteLine(iSortType, iSkip, 20, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                AskEliteLineResponse resp = (AskEliteLineResponse) data;
                if (errCode != 0 || resp == null) {
                    if (view != null) {
                        view.onEliteAsksLoaded(errCode, null, isAppend, false);
                    }
                } else {
                    // Narrowed to int from the server's offset.
                    iSkip = (int) resp.iSkip;
                    if (view != null) {
                        // The manager converts the response list to entities before they reach the
                        // view.
                        ArrayList<AskEliteEntity> elites = CoreModuleHolder.getInstance().getAskManager().toEliteEntities(resp.ptList);
                        // A full page of 20 or more means more may follow; 7 gives false.
                        view.onEliteAsksLoaded(errCode, elites, isAppend,
                            resp.iCount >= 20L);
                    }
                }
            }
        });
    }
}
