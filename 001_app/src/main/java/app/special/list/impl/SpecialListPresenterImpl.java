/*
 * Presenter for the special-info list. setRefresh records the mode and immediately sends the page
 * request, startSpecialInfo fetches one item's profile, and loadSpecialGames fetches a brief list
 * for one id. Each request gets a new callback holding this presenter and getRouter(), and the
 * page callback writes nextSkip back, so paging state lives here between calls.
 */
package app.special.list.impl;

import android.app.Activity;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.special.list.api.SpecialListPresenter;
import app.special.list.api.SpecialListPresenter.SpecialListListener;
import app.resources.strings.CoreProvider;
import specialinfo.SpecialInfoManager;

public class SpecialListPresenterImpl extends ActivityDelegateImpl implements SpecialListPresenter {

    private SpecialListListener listener;

    /**
     * Offset for the next appended page; starts at 0 and is overwritten by each successful page
     * response.
     */
    private long nextSkip = 0;

    private boolean isRefresh = true;

    public SpecialListPresenterImpl(SpecialListListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isRefresh() {
        return isRefresh;
    }

    @Override
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
        // A refresh restarts at offset 0; otherwise paging continues from nextSkip, for example 40
        // after a page that returned iNextSkip 40.
        long skip = 0;
        if (isRefresh) {
            skip = 0;
        } else {
            skip = nextSkip;
        }
        CoreProvider.getInstance().getSpecialInfoModule().getSpecialInfoList(SpecialInfoManager.OP_TYPE_FOUR, skip, null, new SpecialInfoPageCallback(this, getRouter()));
    }

    @Override
    public void startSpecialInfo(Activity from, String infoId) {
        CoreProvider.getInstance().getSpecialInfoModule().getSpecialInfoProfile(infoId, new SpecialInfoDetailCallback(this, getRouter(), from));
    }

    public void loadSpecialGames(String specialId) {
        CoreProvider.getInstance().getSpecialInfoModule().getSpecialInfoList(SpecialInfoManager.OP_TYPE_THREE, 0, specialId, new SpecialInfoBriefCallback(this, getRouter()));
    }

    SpecialListListener getListener() {
        return listener;
    }

    void setNextSkip(long nextSkip) {
        this.nextSkip = nextSkip;
    }
}
