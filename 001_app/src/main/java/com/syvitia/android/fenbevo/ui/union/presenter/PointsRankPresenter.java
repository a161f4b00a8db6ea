/*
 * Presenter that fetches points data for a room and hands it to the callback. Two ranking requests
 * differ only in the second argument, 0L or PointsManager.REPORT_ONE, and in which flag and
 * callback method they use. A third request fetches the room's points. Each request sets a boolean
 * that the matching isScoreEnabled, isRankingEnabled or isPointsVisible getter returns. Ranking
 * items are filtered to current members of either a union room or a game room. They are then
 * grouped into one TOP entry for the first three and one NORMAL entry for each item after that.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.android.fenbevo.model.UnionPointsType;
import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.fenbevo.ui.union.contract.MemberScoreView;
import com.syvitia.android.fenbevo.ui.union.contract.MemberScoreView.MemberScoreCallback;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.android.im.core.model.RoomMemberScoreItem;
import com.syvitia.android.im.core.response.GetRoomPointsRankingsResponse;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.points.PointsManager;

import java.util.ArrayList;
import java.util.List;

public final class PointsRankPresenter extends PresenterDelegate implements MemberScoreView {
    /**
     * Becomes true after the first successful updatePoints and is never reset.
     */
    boolean rankingsLoaded = false;
    /**
     * Becomes true after the first successful updateMemberNote and is never reset.
     */
    boolean extraRankingsLoaded = false;
    boolean pointsLoaded = false;
    MemberScoreCallback view;

    public PointsRankPresenter(MemberScoreCallback view){
        this.view = view;
        mUnbindJniOnPause=false;
    }

    @Override
    public void updatePoints(final long roomId, final String userName) {
        CoreModuleHolder.getInstance().getPointsModule().getRoomPointsRankings(roomId, 0L, new ResultCallback<GetRoomPointsRankingsResponse>(getApiRecycler()) {
            @Override
            public void onResult(int returnCode, GetRoomPointsRankingsResponse data) {
                if (returnCode == 0) {
                    rankingsLoaded = true;
                    List<MemberScoreInfo> scoreInfos = getScoreInfoList(data.ptList, roomId, userName);
                    if(view != null){
                        view.onScoresLoaded(scoreInfos);
                    }
                } else {
                    // A failed request reports through onScoreSaved instead of onScoresLoaded.
                    view.onScoreSaved();
                }

            }
        });
    }

    @Override
    public void updateMemberNote(final long roomId, final String userName) {
        // Same flow as updatePoints but with the REPORT_ONE argument, setting extraRankingsLoaded
        // and delivering through onRankLoaded.
        CoreModuleHolder.getInstance().getPointsModule().getRoomPointsRankings(roomId, PointsManager.REPORT_ONE, new ResultCallback<GetRoomPointsRankingsResponse>(getApiRecycler()) {
            @Override
            public void onResult(int returnCode, GetRoomPointsRankingsResponse data) {
                if (returnCode == 0) {
                    extraRankingsLoaded = true;
                    List<MemberScoreInfo> scoreInfos = getScoreInfoList(data.ptList, roomId, userName);
                    if(view != null){
                        view.onRankLoaded(scoreInfos);
                    }

                } else {
                    view.onScoreSaved();
                }

            }
        });
    }

    @Override
    public void onActivityReady() {
    }

    @Override
    public boolean isScoreEnabled() {
        return rankingsLoaded;
    }

    @Override
    public boolean isRankingEnabled() {
        return extraRankingsLoaded;
    }

    @Override
    public boolean isPointsVisible() {
        return pointsLoaded;
    }


    @Override
    public void loadScores(long roomId) {
        CoreModuleHolder.getInstance().getPointsModule().getRoomPoints(roomId, new ResultCallback<GetRoomPointsResponse>(getApiRecycler()) {

            @Override
            public void onResult(int returnCode, GetRoomPointsResponse data) {
                // Set before returnCode is checked, so isPointsVisible turns true after a failed
                // request as well.
                pointsLoaded = true;
                if (returnCode == 0) {
                    view.onPointsLoaded(data);
                } else {
                    view.onScoreError(returnCode);
                }
            }

        });
    }

    private List<MemberScoreInfo> getScoreInfoList(RoomMemberScoreItem[] pts, long roomId, String userName){
        List<MemberScoreInfo> scoreInfoList;

        // keep only the ranked items whose user is still a member of the room
        List<RoomMemberScoreItem> list = new ArrayList<>();
        if (userName.equals("@group")) {
            List<UnionMemberInfo> unionMemberInfos = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(roomId);
            // Each item is added at most once because of the break. The cost is ranking size times
            // member count, for example 50 items against 200 members makes up to 10,000
            // comparisons.
            for (RoomMemberScoreItem item : pts) {
                for (UnionMemberInfo ii : unionMemberInfos) {
                    if (item.pcUserName.equals(ii.getUserName())) {
                        list.add(item);
                        break;
                    }
                }
            }
        } else if (userName.equals("@gameroom")) {
            List<GameRoomMemberInfo> houseMemberInfos = CoreModuleHolder.getInstance().getGameRoomModule().getMembersSorted(roomId);
            for (RoomMemberScoreItem item : pts) {
                for (GameRoomMemberInfo ii : houseMemberInfos) {
                    if (item.pcUserName.equals(ii.getUserName())) {
                        list.add(item);
                        break;
                    }
                }
            }
        }

        long nSize = list.size();
        List<RoomMemberScoreItem> scoreList = new ArrayList<>();
        List<MemberScoreInfo> infoList = new ArrayList<>();
        // These branches together copy the first min(nSize, 3) items. For example, nSize 5 copies
        // items 0, 1 and 2.
        if (nSize == 1) {
            scoreList.add(list.get(0));
        } else if (nSize == 2) {
            scoreList.add(list.get(0));
            scoreList.add(list.get(1));
        } else if (nSize == 3) {
            scoreList.add(list.get(0));
            scoreList.add(list.get(1));
            scoreList.add(list.get(2));
        } else if (nSize > 3) {
            scoreList.add(list.get(0));
            scoreList.add(list.get(1));
            scoreList.add(list.get(2));
        }

        // An empty filtered list produces no TOP entry, so the result is empty.
        if (nSize > 0) {
            MemberScoreInfo scoreInfo = new MemberScoreInfo();
            scoreInfo.setType(UnionPointsType.TOP);
            scoreInfo.setFirstScore(scoreList);
            infoList.add(scoreInfo);
        }

        if (nSize > 3) {
            // Continuing the example with nSize 5, items 3 and 4 become two NORMAL entries, giving
            // three entries in total.
            for (int i = 3; i < nSize; i++) {
                MemberScoreInfo scoreInfo = new MemberScoreInfo();
                scoreInfo.setType(UnionPointsType.NORMAL);
                scoreInfo.setMemberScore(list.get(i));
                infoList.add(scoreInfo);
            }
        }
        scoreInfoList = infoList;
        return scoreInfoList;
    }
}
