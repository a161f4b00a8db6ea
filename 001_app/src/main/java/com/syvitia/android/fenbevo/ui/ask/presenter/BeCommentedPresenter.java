/*
 * Shows the locally stored entries about comments the user received, newest first, and can clear
 * them all. It also sends markBestAnswer through the ask manager with the two given values and
 * echoes the outcome to the callback.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.BeCommentedView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.AskBeCommentedEntityDao;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;
import com.syvitia.im.core.module.ask.AskManager;

import java.util.List;

public final class BeCommentedPresenter extends PresenterDelegate implements BeCommentedView {

    BeCommentedCallback view;

    public BeCommentedPresenter(BeCommentedCallback view) {
        this.view = view;
    }

    @Override
    public void loadBeCommented() {
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Ordering by LCommentTime descending puts the newest entry first.
        List<AskBeCommentedEntity> askBeCommentedEntities = askManager.getBeCommentedDao().queryBuilder().orderDesc(AskBeCommentedEntityDao.Properties.LCommentTime).build().list();
        if (view != null) {
            view.onBeCommentedLoaded(askBeCommentedEntities);
        }
    }

    @Override
    public void showEmpty() {
        AskManager askManager = CoreModuleHolder.getInstance().getAskManager();
        // Deletes every stored row; the view is not notified, so it must refresh itself.
        askManager.getBeCommentedDao().deleteAll();
    }

    @Override
    public void loadMoreBeCommented(final String sortType, final long iSkip) {

        // When not ready, the callback gets -65534 with both values and no request is sent.
        if (!isReadyToUse(false)) {
            if (view != null) {
                view.onBeCommentedFailed(-65534, sortType, iSkip);
            }
            return;
        }
        // sortType and iSkip fill the id and comment arguments; the callback gets the code and
        // both values back, whether it succeeded or failed.
        CoreModuleHolder.getInstance().getAskManager().markBestAnswer(sortType, iSkip, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int errCode, Object data) {
                if (view != null) {
                    view.onBeCommentedFailed(errCode, sortType, iSkip);
                }
            }
        });
    }
}
