/*
 * Loads pages of ask entries through the ask module and passes each result to the callback. A
 * first load resets the skip offset to zero, and each successful response stores the server's skip
 * value for the next load-more call. Results arrive through a ResultCallback built with the
 * presenter's api recycler.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.fenbevo.ui.news.mvp.AskListView;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.response.AskLineResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;

public final class AskListPresenter extends PresenterDelegate implements AskListView {
    final AskListView.AskListCallback listener;
    /**
     * The paging offset is kept between calls, and only a successful response changes it.
     */
    int iSkip;

    public AskListPresenter(AskListView.AskListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void loadAskList(final long id, String keyword, final boolean isLoadMore) {
        // A load-more call continues from the stored offset, while a fresh load starts at zero.
        if (!isLoadMore) {
            iSkip = 0;
        }
        CoreModuleHolder.getInstance().getAskModule().loadLineFiltered(4,
                iSkip, 0, id, keyword,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public final void onResult(int errCode, Object data) {
                        AskLineResponse askLineResponse = (AskLineResponse) data;
                        if (errCode == 0 && askLineResponse != null) {
                            // The next offset comes from the server rather than being counted
                            // locally.
                            iSkip = (int) askLineResponse.iSkip;
                            if (listener != null) {
                                ArrayList<AskInfo> list = new ArrayList<>(Arrays.asList(askLineResponse.ptList));
                                // The error code fills the first argument. More pages are
                                // signalled when the response count is at least 20, so a count of
                                // 20 gives true and 19 gives false.
                                listener.onAskListLoaded(errCode, list, isLoadMore, askLineResponse.iCount >= 20);
                            }
                        } else if (listener != null) {
                            // On failure the list is null, no more pages are signalled and iSkip
                            // keeps its old value, so a retry asks for the same page.
                            listener.onAskListLoaded(errCode, null, isLoadMore, false);
                        }
                    }
                });
    }
}
