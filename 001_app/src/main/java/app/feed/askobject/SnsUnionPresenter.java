/*
 * Serves a group's moment feed. Local reads and deletes go to the inherited momentDao. Server
 * pages, recommendations and notices go through the SNS and union modules, with replies in
 * UserPageCallback, MomentListCallback and UnionNoticeCallback, which report to this presenter's
 * UnionCallback. Group ids are handled as strings and converted to longs where a module needs
 * them. The game a group belongs to is taken from its union record or its game room record.
 */
package app.feed.askobject;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionNotice;

import java.util.List;

import app.chat.room.ConvertUtil;
import app.moment.view.MomentUnionView;
import app.moment.view.MomentView;
import app.resources.strings.CoreProvider;
import album.media.AvatarUrls;

public class SnsUnionPresenter extends SnsPresenter implements MomentUnionView {
    public final String TAG = "SnsUnionPresenter";
    public MomentView.MomentViewCallback view;
    public UnionCallback callback;

    public SnsUnionPresenter(MomentView.MomentViewCallback view, UnionCallback callback) {
        super(view);
        this.view = view;
        this.callback = callback;
    }

    @Override
    public List<Moment> getUnionMoments(String unionId) {
        // Reads up to 20 stored moments of the group.
        return momentDao.queryUnionMoments(unionId, 20);
    }

    @Override
    public Moment getUnionLatestMoment(String unionId) {
        // The newest stored moment of the group, or null.
        List<Moment> latest = momentDao.queryUnionMomentsFromStart(unionId, 1, 0);
        return latest == null || latest.isEmpty() ? null : latest.get(0);
    }

    @Override
    public void refreshUnion(String unionId) {
        // The group page is open again: its count of unread moments starts over.
        momentDao.setUnreadNewCount(0, unionId, "", 0);
    }

    @Override
    public List<Moment> queryUnionMoments(String unionId, String localId, int fetchCount, int discardType) {
        return momentDao.queryUnionMomentsFiltered(unionId, localId, fetchCount, discardType);
    }

    @Override
    public int countUnionMoments(String unionId, String cursorId, int count, long skipCount) {
        // Returns the int that requestUserPage gives back at once. The page arrives in
        // UserPageCallback, which is given cursorId as its userId field.
        return CoreProvider.getInstance()
                .getSnsModule().requestUserPage(unionId, cursorId, count, skipCount,
                        new UserPageCallback(SnsUnionPresenter.this, getRouter(), cursorId));
    }

    @Override
    public List<Moment> listUnionMoments(String unionId, int pageSize, int offset) {
        // pageSize and offset are passed to the same query that getUnionLatestMoment calls with 1
        // and 0.
        return momentDao.queryUnionMomentsFromStart(unionId, pageSize, offset);
    }

    @Override
    public void removeUnionMoment(String alertMessage) {
        momentDao.deleteUnionMoments(alertMessage, true);
    }

    @Override
    public UnionNotice getUnionNotice(String unionId) {
        // A null or empty id returns null without a lookup.
        if (TextUtils.isEmpty(unionId)) {
            return null;
        }
        return CoreProvider.getInstance().getUnionModule().getLatestNotice(ConvertUtil.toLong(unionId));
    }

    @Override
    public void markUnionRead(String unionId) {
        int gameBelongId = 0;
        UnionInfo groupInfo = CoreProvider.getInstance().getUnionModule()
                .getUnionInfo(ConvertUtil.toLong(unionId));
        GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule()
                .getRoomInfo(ConvertUtil.toLong(unionId));
        // When both records name a nonzero game, the game room's value wins because it is checked
        // last. For example, union game 12 and room game 30 give 30.
        if (groupInfo != null && groupInfo.getIGameBelong() != 0) {
            gameBelongId = groupInfo.getIGameBelong().intValue();
        }
        if (gameRoomInfo != null && gameRoomInfo.getIGameBelong() != 0) {
            gameBelongId = gameRoomInfo.getIGameBelong().intValue();
        }
        // With no game found, no recommendation request is made and the callback hears nothing.
        // Otherwise the results go to MomentListCallback.
        if (gameBelongId != 0) {
            CoreProvider.getInstance().getSnsModule()
                    .requestRecommendSns(gameBelongId, 1, new MomentListCallback(this, getRouter()));
        }
    }

    @Override
    public void onUnionJoined(String content) {
        UnionInfo groupInfo = CoreProvider.getInstance().getUnionModule()
                .getUnionInfo(ConvertUtil.toLong(content));
        GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomModule()
                .getRoomInfo(ConvertUtil.toLong(content));
        // Unlike in markUnionRead, the union record takes priority here: the game room is used
        // only when the union record is missing or has no game. Nothing is reported if neither
        // record has a game, or if the callback is null.
        if (callback != null) {
            if (groupInfo != null && groupInfo.getIGameBelong() != 0) {
                callback.onUnionProgress(
                        groupInfo.getPcGameName(),
                        AvatarUrls.unionTGameSmallHeadUrl(groupInfo),
                        groupInfo.getIGameBelong());
            } else if (gameRoomInfo != null && gameRoomInfo.getIGameBelong() != 0) {
                callback.onUnionProgress(
                        gameRoomInfo.getPcGameName(),
                        gameRoomInfo.getTGameSamllHeadImgUrl(),
                        gameRoomInfo.getIGameBelong());
            }
        }
    }

    @Override
    public void showUnionDetail(String unionId) {
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        // UnionNoticeCallback reports either success with the notice, or false with null.
        CoreProvider.getInstance().getUnionModule().syncNoticePage(ConvertUtil.toLong(unionId), new UnionNoticeCallback(this, getRouter()));
    }

    @Override
    public boolean isUnionMomentValid(String unionId) {
        String localId = CoreProvider.getInstance().getSnsModule().latestGroupId;   //Current union ID gained.
        // An empty latestGroupId makes every id invalid. Otherwise only an exact string match
        // counts as valid.
        if (TextUtils.isEmpty(localId)) {
            return false;
        }
        return localId.equals(unionId);
    }


    /**
     * The paging key of the group's list; null or empty starts again from the first page.
     */
    public void setContextKey(String key) {
        cursorId = TextUtils.isEmpty(key) ? "0" : key;
    }

    /**
     * Asks the server for one moment's detail; the store's listeners redraw it when it arrives.
     */
    public void loadMomentById(String momentId) {
        getSnsManager().requestNewContentDetail(momentId, null);
    }
}
