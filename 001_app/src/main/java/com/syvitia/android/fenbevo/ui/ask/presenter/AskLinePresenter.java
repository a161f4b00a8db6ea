/*
 * Loads pages of ask entries from the ask manager's line query, passing 3 as the type and 20 as
 * the page size, and keeps the paging offset in iSkip between calls. A fresh load resets the
 * offset to 0, while an append reuses the offset from the last successful response. Each result
 * goes to the callback with a flag telling whether more may follow.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.AskInfoView;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.response.AskLineResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.ask.AskManager;

import java.util.ArrayList;
import java.util.Arrays;

public final class AskLinePresenter extends PresenterDelegate implements AskInfoView {

    AskInfoCallback view;
    /**
     * Offset for the next page; it changes only on success, so a failed append retries from the
     * same offset.
     */
    int             iSkip;

    public AskLinePresenter(AskInfoCallback view) {
        this.iSkip = 0;
        this.view = view;
    }

    @Override
    public void setLoadMoreEnabled(final boolean isAppend) {
        if (!isAppend) {
            this.iSkip = 0;
        }
        final AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // The page size 20 must match the 20L check below, or the more-pages flag goes wrong.
        askManager.loadLine(3, iSkip, 20, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object data) {
                AskLineResponse resp = (AskLineResponse) data;
                if (errCode != 0 || resp == null) {
                    if (view != null) {
                        view.onAskInfosLoaded(errCode, null, isAppend, false);
                    }
                } else {
                    // Takes the server's offset as is, narrowed to int.
                    iSkip = (int) resp.iSkip;
                    if (view != null) {
                        // Copied into an ArrayList because Arrays.asList returns a fixed-size
                        // list.
                        ArrayList<AskInfo> infos = new ArrayList<>(Arrays.asList(resp.ptList));
                        // A full page implies more may follow: iCount 20 gives true, 13 gives
                        // false.
                        view.onAskInfosLoaded(errCode, infos, isAppend,
                                resp.iCount >= 20L);
                    }
                }
            }
        });
    }
}
