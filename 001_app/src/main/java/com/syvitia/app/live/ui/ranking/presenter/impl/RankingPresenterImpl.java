/*
 * Fetches ranking and new-fans lists through the live services and passes the results to the
 * RankingView. The gold and gift loads share one request keyed by the request type. For types 2 or
 * 5 they save the next weekly refresh time, and for types 3 or 6 the next monthly one; the weekly
 * and monthly fragments read these values for their refresh titles. The new-fans load turns each
 * fans item into a Ranking row so the same adapter can show it. Follow toggles pass the row and
 * position back so the fragment can redraw just that row.
 */
package com.syvitia.app.live.ui.ranking.presenter.impl;

import com.syvitia.android.im.core.model.FansItem;
import com.syvitia.android.im.core.response.FansListResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.ranking.presenter.RankingPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.RankingResponse;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class RankingPresenterImpl extends PresenterDelegate implements RankingPresenter {

    /**
     * The fragment passed in at construction; every result callback goes to it.
     */
    RankingView view;

    public RankingPresenterImpl(RankingView view) {
        this.view = view;
    }

    /**
     * The rankType parameter holds the request type from getRequestType (1 to 6), not the
     * fragment's rank type.
     */
    @Override
    public final void loadGoldRanking(final int rankType) {
        //type 是请求的标示
        LiveCore.getInstance().getRankingList(rankType, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int errCode, String errMsg, Object attach) {
                RankingResponse rankRespones = (RankingResponse) attach;
                if (errCode == 0) {
                    MingleConfig config = MingleConfig.getInstance();
                    // Type 2 or 5 (weekly tab) saves ntime as the weekly refresh time, and type 3
                    // or 6 (monthly tab) saves it as the monthly one. Daily types 1 and 4 save
                    // nothing.
                    if (rankType == 2 || rankType == 5) {
                        config.putInt2("live_ranking_refresh_week_time", rankRespones.ntime);
                    }

                    if (rankType == 3 || rankType == 6) {
                        config.putInt2("live_ranking_refresh_month_time", rankRespones.ntime);
                    }

                    // commit follows any putInt2 and comes before showRanking, so the fragment's
                    // next loadData can read the new time for its title.
                    config.commit();
                    view.showRanking(rankRespones.board);
                } else {
                    // Failures are logged with the message, and only the error code is passed on
                    // to the view.
                    LogUtils.debugLink("getRankingList " + errMsg);
                    view.onLoadError(errCode);
                }
            }
        });

    }

    @Override
    public final void loadGiftRanking(final int rankType) {
        // Same request and stored times as loadGoldRanking; the gift tabs send request types 4, 5
        // and 6.
        LiveCore.getInstance().getRankingList(rankType, new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int errCode, String errMsg, Object attach) {
                RankingResponse rankRespones = (RankingResponse) attach;
                if (errCode == 0) {
                    MingleConfig config = MingleConfig.getInstance();
                    if (rankType == 2 || rankType == 5) {
                        config.putInt2("live_ranking_refresh_week_time", rankRespones.ntime);
                    }

                    if (rankType == 3 || rankType == 6) {
                        config.putInt2("live_ranking_refresh_month_time", rankRespones.ntime);
                    }

                    config.commit();
                    view.showRanking(rankRespones.board);
                } else {
                    LogUtils.debugLink("getRankingList " + errMsg);
                    view.onLoadError(errCode);
                }
            }
        });
    }

    @Override
    public final void loadNewFans(final int rankType) {
        // The request type is 1, 2 or 3 from the daily, weekly or monthly tab. Both refresh times
        // are stored on every success that carries a response, whatever the type.
        CoreModuleHolder.getInstance().getLiveModule().getFansList(rankType, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object attach) {
                FansListResponse rankRespones = (FansListResponse) attach;
                if (errCode == 0) {
                    MingleConfig config = MingleConfig.getInstance();
                    if (rankRespones != null) {
                        config.putInt2("live_ranking_refresh_week_time", (int) rankRespones.iNextWeekTime);
                        config.putInt2("live_ranking_refresh_month_time", (int) rankRespones.iNextMonthTime);
                    }
                    config.commit();

                    // Each FansItem becomes a Ranking with its head image, follow flag, top-gamer
                    // flag, user name, nickname, room status, room id, cover and added-fans count.
                    // The numeric fields are cast to int so the shared adapter and click handlers
                    // can use the row.
                    List<RankingResponse.Ranking> rankings = new ArrayList<>();
                    if (rankRespones != null && rankRespones.ptList != null) {
                        for (FansItem ranking : rankRespones.ptList) {
                            RankingResponse.Ranking ranking1 = new RankingResponse.Ranking();
                            ranking1.avtar = ranking.pcHeadImg;
                            ranking1.followed = (int) ranking.iIsFollowed;
                            ranking1.avtar = ranking.pcHeadImg;
                            ranking1.topgamer = (int) ranking.iIsTopGamer;
                            ranking1.username = ranking.pcUserName;
                            ranking1.nickname = ranking.pcNickName;
                            ranking1.olstatus = (int) ranking.iRoomStatus;
                            ranking1.studioid = (int) ranking.iRoomID;
                            ranking1.thumb = ranking.pcRoomCover;
                            ranking1.setiAddFansCount(ranking.iAddFansCount);
                            rankings.add(ranking1);
                        }
                        // The list is shown only when the response and its ptList are both
                        // non-null.
                        view.showRanking(rankings);
                    }
                } else {
                    view.onLoadError(errCode);
                }
            }
        });
    }

    @Override
    public final void toggleFollow(final RankingResponse.Ranking rankingInfo, final int pos, final boolean isFollow) {
        // Follows the user by username when isFollow is true and unfollows otherwise. The same row
        // object and position are handed back so the fragment can update that row.
        CoreModuleHolder.getInstance().getFollowModule().followUser(rankingInfo.username, isFollow, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object attach) {
                // Results are dropped when view is null.
                if (view != null) {
                    if (errCode == 0) {
                        view.onFollowChanged(rankingInfo, pos, isFollow);
                    } else {
                        view.onFollowError(errCode);
                    }
                }
            }
        });
    }
}
