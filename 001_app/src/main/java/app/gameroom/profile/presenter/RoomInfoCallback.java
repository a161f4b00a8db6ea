/*
 * Applies a loaded game room record to the union profile presenter and its view. On success, the
 * record is stored on the presenter before anything else, so later reads through getRoomInfo see
 * the new data. Only then, and only with a view attached, does it push the create time, medals,
 * avatar, group images, id, member info, counts, detail, topic, name, game and union status to the
 * view in turn.
 */
package app.gameroom.profile.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.MedalInfo;

import java.util.List;

import album.media.GameRoomHelper;
import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

public class RoomInfoCallback extends CacheHolder<GameRoomInfo> {

    public final long roomId;
    public final UnionProfilePresenter presenter;
    public final String userName;

    public RoomInfoCallback(final UnionProfilePresenter presenter, final RefTracker tracker, final long roomId, final String userName) {
        super(tracker);
        this.presenter = presenter;
        this.roomId = roomId;
        this.userName = userName;
    }

    @Override
    public void onEvent2(final int errCode, final GameRoomInfo response) {
        if (errCode == 0 && response != null) {
            UnionProfilePresenter.setRoomInfo(presenter, response);
            LogUtils.info("GameRoomProfilePresenter", "loadUnionInfo --UnionInfo: " + response.toString());
            if (UnionProfilePresenter.getView(presenter) != null && response != null) {
                UnionProfilePresenter.setCreateTime(presenter, response.getICreateTime());
                // Medals are looked up by the presenter's union id, not by this callback's roomId
                // field. When the list is null, the medal display is left unchanged.
                List<MedalInfo> list = CoreProvider.getInstance().getMedalManager().getMedals(UnionProfilePresenter.getUnionIdOf(presenter));
                if (list != null) {
                    UnionProfilePresenter.getView(presenter).showMedals(list);
                }
                // The large avatar prefers the big background URL and falls back to the big head
                // URL when that is null or empty. For example, an empty background with a head URL
                // present shows the head image as the large avatar, while the small image stays
                // the small background URL.
                String big = GameRoomHelper.getBigBackgroundUrl(response);
                if (TextUtils.isEmpty(big)) {
                    big = GameRoomHelper.getBigHeadUrl(response);
                }
                UnionProfilePresenter.getView(presenter).showUserAvatar(
                        GameRoomHelper.getSmallBackgroundUrl(response), big);
                UnionProfilePresenter.getView(presenter).showGroupInfo(GameRoomHelper.getSmallHeadUrl(response),
                        GameRoomHelper.getBigHeadUrl(response));
                // The room id is dereferenced through toString, so a record with a null room id
                // throws here.
                UnionProfilePresenter.getView(presenter).showRoomId(response.getRoomId().toString());
                UnionProfilePresenter.getView(presenter).showMemberInfo(presenter.getMemberInfo(roomId, userName));
                UnionProfilePresenter.getView(presenter).showMemberCount(presenter.getCreateTimeText());
                UnionProfilePresenter.getView(presenter).showRoomDetail(roomId, UnionProfilePresenter.getRoomInfo(presenter), presenter.getRoomMembers());
                UnionProfilePresenter.getView(presenter).showTopic(response.getTTopic());
                UnionProfilePresenter.getView(presenter).showGroupName(response.getTGroupName());
                UnionProfilePresenter.getView(presenter).showGameInfo(response.getPcGameName(), response.getTGameSamllHeadImgUrl(), response.getTGameBigHeadImgUrl(), response.getIGameBelong());
                // This reads the room info back from the presenter, which was set from this
                // response at the top of the success branch.
                UnionProfilePresenter.getView(presenter).showUnionStatus(presenter.isUnionMember(), UnionProfilePresenter.getRoomInfo(presenter).getIParentRoomId());
            }
        } else {
            // Any failure, including code 0 with a null body, shows the message for the code and,
            // when a view is attached, the load error.
            ToastUtil.showShort(ErrorMessages.get(errCode));
            if (UnionProfilePresenter.getView(presenter) != null) {
                UnionProfilePresenter.getView(presenter).showLoadError();
            }
        }
    }
}
