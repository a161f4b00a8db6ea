/*
 * Defines the contract for a contribution ranking screen. Presenter-side calls show one room's
 * contribution entry, update a rank and set a total count, and ContributionListener carries the
 * results and errors back.
 */
package com.syvitia.app.live.ui.profile.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.model.NewContributionTop;

import java.util.List;

/**
 * 贡献榜
 * Contribution list
 */
public interface ContributionView extends ActivityPresenter {

    /**
     * onTopListLoaded delivers a first page and onMoreTopListLoaded a later one, and both report
     * hasNextPage to drive paging.
     */
    interface ContributionListener {
        void onUserInfoError(int errorCode, String errorMessage);

        void onContributionError(int errorCode, String errorMessage);

        void onContributionLoaded(NewContributionTop dressUp, int rank);

        void onTopListLoaded(List<NewContributionTop> list, boolean hasNextPage);

        void onMoreTopListLoaded(List<NewContributionTop> list, boolean hasNextPage);

        void onRankChanged(int value);
    }

    void showContribution(String roomId, NewContributionTop top, int type);

    void updateRank(int nextRank, int change);

    void setTotalCount(int totalCount);
}
