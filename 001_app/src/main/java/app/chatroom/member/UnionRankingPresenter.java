/*
 * Fetches room points and two kinds of member-points rankings through the points module. Each
 * request has its own callback, which reports back to the view through the static accessors and
 * sets one of three loaded flags. isScoreEnabled, isScoreLoading and isScoreVisible simply read
 * the group, game-room and points flags. updateScore asks for watchScoreType with the game-room
 * callback, and resetScore asks for rankScoreType with the group callback; both pass the user-name
 * argument on as the callback's scope. buildRankings then filters the ranking by local members and
 * splits it into view rows.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.model.UnionPointsType;
import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.im.core.model.RoomMemberScoreItem;
import com.syvitia.android.im.core.response.GetRoomPointsRankingsResponse;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.points.PointsManager;
import app.union.member2.MemberScoreView;

public class UnionRankingPresenter extends ActivityDelegateImpl implements MemberScoreView {
    public MemberScoreCallback view;

    /**
     * These flags start false. The ranking callbacks set them true on success, and
     * TotalPointsCallback sets its flag on any result.
     */
    public boolean groupLoaded = false;
    public boolean gameRoomLoaded = false;
    public boolean pointsLoaded = false;

    public UnionRankingPresenter(MemberScoreCallback view) {
        this.view = view;
        setResumeEnabled(false);
    }

    /**
     * Static setters let the callbacks change the flags; each returns the value it stored.
     */
    public static boolean setGroupLoaded(UnionRankingPresenter presenter, boolean groupLoaded) {
        presenter.groupLoaded = groupLoaded;
        return groupLoaded;
    }

    public static boolean setGameRoomLoaded(UnionRankingPresenter presenter, boolean gameRoomLoaded) {
        presenter.gameRoomLoaded = gameRoomLoaded;
        return gameRoomLoaded;
    }

    public static boolean setPointsLoaded(UnionRankingPresenter presenter, boolean pointsLoaded) {
        presenter.pointsLoaded = pointsLoaded;
        return pointsLoaded;
    }

    @Override
    public void clearRecent() {

    }

    @Override
    public boolean isScoreEnabled() {
        return groupLoaded;
    }

    @Override
    public boolean isScoreLoading() {
        return gameRoomLoaded;
    }

    @Override
    public void loadScores(long room) {
        CoreProvider.getInstance().getPointsModule().getRoomPoints(
            room,
            new TotalPointsCallback(this, getRouter())
        );
    }

    @Override
    public void updateScore(long roomId, String userName) {
        CoreProvider.getInstance().getPointsModule().getRoomPointsRankings(
            roomId,
            PointsManager.watchScoreType,
            new GameRoomRankingCallback(this, getRouter(), roomId, userName)
        );
    }

    @Override
    public void resetScore(long roomId, String userName) {
        CoreProvider.getInstance().getPointsModule().getRoomPointsRankings(
            roomId,
            PointsManager.rankScoreType,
            new GroupRankingCallback(this, getRouter(), roomId, userName)
        );
    }

    @Override
    public boolean isScoreVisible() {
        return pointsLoaded;
    }

    public static List<MemberScoreInfo> buildRankingsFor(UnionRankingPresenter presenter, long roomId, String scope, GetRoomPointsRankingsResponse data) {
        return presenter.buildRankings(roomId, scope, data);
    }

    public static MemberScoreCallback getView(UnionRankingPresenter presenter) {
        return presenter.view;
    }

    /** Keeps only the scores of local members; the first three go into one TOP entry, the rest are NORMAL entries. */
    public final List<MemberScoreInfo> buildRankings(long roomId, String scope, GetRoomPointsRankingsResponse data) {
        List<MemberScoreInfo> dataList = new ArrayList<>();
        List<RoomMemberScoreItem> items = new ArrayList<>();
        // The order of ptList is kept in the result, so the top three rows are the first three
        // matches, not re-sorted here.
        RoomMemberScoreItem[] roomMemberScoreItems = data.ptList;

        // scope must not be null, since equals is called on it. Any value other than these two
        // leaves items empty and the result empty.
        if (scope.equals("@group")) {
            List<UnionMemberInfo> localMembers = CoreProvider.getInstance().getUnionModule().getMembers(roomId);
            // Each remote entry is kept at most once, at its first local match, so duplicate local
            // names do not add copies.
            for (RoomMemberScoreItem remote : roomMemberScoreItems) {
                for (UnionMemberInfo local : localMembers) {
                    if (remote.pcUserName.equals(local.getUserName())) {
                        items.add(remote);
                        break;
                    }
                }
            }
        } else if (scope.equals("@gameroom")) {
            List<GameRoomMemberInfo> localGameRoomMembers = CoreProvider.getInstance().getGameRoomModule().getGameRoomMembers(roomId);
            for (RoomMemberScoreItem roomMemberScoreItem : roomMemberScoreItems) {
                for (GameRoomMemberInfo localGameRoomMember : localGameRoomMembers) {
                    if (roomMemberScoreItem.pcUserName.equals(localGameRoomMember.getUserName())) {
                        items.add(roomMemberScoreItem);
                        break;
                    }
                }
            }
        }

        long size = items.size();

        // list receives the first min(size, 3) items; the size-3 case and the larger case add the
        // same three.
        List<RoomMemberScoreItem> list = new ArrayList<>();
        if (size == 1) {
            list.add(items.get(0));
        } else if (size == 2) {
            list.add(items.get(0));
            list.add(items.get(1));
        } else if (size == 3) {
            list.add(items.get(0));
            list.add(items.get(1));
            list.add(items.get(2));
        } else if (size > 0) {
            list.add(items.get(0));
            list.add(items.get(1));
            list.add(items.get(2));
        }

        // Example: five matches give one TOP row holding items 0 to 2, then NORMAL rows for items
        // 3 and 4, so five results become three rows. Zero matches give an empty list.
        if (size > 0) {
            MemberScoreInfo memberScoreInfo = new MemberScoreInfo();
            memberScoreInfo.setType(UnionPointsType.TOP);
            memberScoreInfo.setFirstScore(list);
            dataList.add(memberScoreInfo);
        }

        if (size > 3) {
            for (int i = 3; i < size; i++) {
                MemberScoreInfo memberScoreInfo = new MemberScoreInfo();
                memberScoreInfo.setType(UnionPointsType.NORMAL);
                memberScoreInfo.setMemberScore(items.get(i));
                dataList.add(memberScoreInfo);
            }
        }

        return dataList;
    }
}
