/*
 * Loads a broadcaster's contribution ranking through LiveCore in pages of 15, and follows users
 * through the follow module. Each outcome is reported to the ContributionListener passed in.
 * setTotalCount fetches the first page from offset 0, and updateRank fetches from a caller-given
 * offset. Both mark the last page when fewer than 15 entries arrive. Every callback is built on
 * the delegate's API recycler.
 */
package com.syvitia.app.live.ui.profile.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.profile.contract.ContributionView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.NewContributionTop;

import java.util.List;

public final class ContributionPresenter extends PresenterDelegate implements ContributionView {
    ContributionView.ContributionListener view;

    public ContributionPresenter(final ContributionView.ContributionListener view) {
        this.view = view;
    }

    @Override
    public final void setTotalCount(int id) {
        LiveCore.getInstance().getBroadcasterContribution(id, 0, 15, new LiveApiCallBack<List<NewContributionTop>>(getApiRecycler()) {
            @Override
            public final void onResult(final int code, final String tipsMsg, final List<NewContributionTop> newContributionTops) {
                if (code == 0) {
                    // A null list or a short page ends paging. A full page of 15 means more may
                    // follow; 7 entries means this is the last page.
                    boolean isLast = newContributionTops == null || newContributionTops.size() < 15;
                    view.onTopListLoaded(newContributionTops, isLast);
                } else {
                    view.onUserInfoError(code, tipsMsg);
                }
            }
        });
    }

    @Override
    public final void updateRank(int id, int pos) {
        // Uses the same page size and last-page rule as setTotalCount, but reports to the
        // more-loaded and contribution-error callbacks instead.
        LiveCore.getInstance().getBroadcasterContribution(id, pos, 15, new LiveApiCallBack<List<NewContributionTop>>(getApiRecycler()) {
            @Override
            public final void onResult(int code, String tipsMsg, List<NewContributionTop> newContributionTops) {
                if (code == 0) {
                    boolean isLast = newContributionTops == null || newContributionTops.size() < 15;
                    view.onMoreTopListLoaded(newContributionTops, isLast);
                } else {
                    view.onContributionError(code, tipsMsg);
                }
            }
        });
    }

    @Override
    public final void showContribution(String memName, final NewContributionTop item, final int position) {
        // Follows memName with the flag true. On ret 0 the listener gets the item and position
        // back; any other value is passed on as a code.
        CoreModuleHolder.getInstance().getFollowModule().followUser(memName, true, new ResultCallback(getApiRecycler()){
            @Override
            public final void onResult(int ret, Object response) {
                if (view != null) {
                    if (ret == 0) {
                        view.onContributionLoaded(item, position);
                    } else {
                        view.onRankChanged(ret);
                    }
                }
            }
        });
    }
}
