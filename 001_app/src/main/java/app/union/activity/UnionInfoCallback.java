/*
 * Applies a loaded union's info to the presenter and the profile view. On code 0 with non-null
 * info, it stores the info and reports a page event tagged with the owning game, or 0. When a view
 * is attached, it also records the creation time, loads medals and pushes image URLs, ids, member
 * data, texts, game info and follow state to the view. Any other outcome shows an error toast and
 * reports not joined.
 */
package app.union.activity;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.List;

import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.resources.strings.CoreProvider;
import app.analytics.event.GameGroupPageEvent;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import album.media.AvatarUrls;

public class UnionInfoCallback extends CacheHolder<UnionInfo> {
    public final UnionActivityPresenter presenter;
    public final long unionId;
    public final String nickName;

    public UnionInfoCallback(UnionActivityPresenter presenter, RefTracker tracker, long unionId, String nickName) {
        super(tracker);
        this.presenter = presenter;
        this.unionId = unionId;
        this.nickName = nickName;
    }

    @Override
    public void onEvent2(int code, UnionInfo info) {
        if (code == 0 && info != null) {
            UnionActivityPresenter.setUnionInfo(presenter, info);
            // A zero or negative game id is reported as 0, so the event never carries a negative
            // value.
            if (info.getIGameBelong() > 0) {
                GameGroupPageEvent.reportMain(info.getIGameBelong(), info.getUnionId(), "chatroom");
            } else {
                GameGroupPageEvent.reportMain(0, info.getUnionId(), "chatroom");
            }
            LogUtils.info("UnionHomePresenter", "loadUnionInfo --UnionInfo: " + info.toString());
            if (UnionActivityPresenter.getView(this.presenter) != null && info != null) {
                // getICreateTime is unboxed here, so a null creation time throws before any view
                // call.
                UnionActivityPresenter.setTimestamp(this.presenter, info.getICreateTime().longValue());
                // Medals are looked up by the id read from the presenter, not by this.unionId. A
                // null result skips onMedalsLoaded.
                List<MedalInfo> medals = CoreProvider.getInstance().getMedalManager().loadMedals(UnionActivityPresenter.readUnionId(this.presenter));
                if (medals != null) {
                    UnionActivityPresenter.getView(this.presenter).onMedalsLoaded(medals);
                }
                String url = AvatarUrls.unionBigBgUrl(info);
                // When the big background URL is empty it falls back to the big head URL, so
                // onPairChanged gets a head picture for a union without a background.
                if (TextUtils.isEmpty(url)) {
                    url = AvatarUrls.unionBigHeadUrl(info);
                }
                UnionActivityPresenter.getView(this.presenter).onPairChanged(AvatarUrls.unionSmallBgUrl(info), url);
                UnionActivityPresenter.getView(this.presenter).onPairResult(AvatarUrls.unionSmallHeadUrl(info), AvatarUrls.unionBigHeadUrl(info));
                UnionActivityPresenter.getView(this.presenter).onTextChanged(info.getUnionId().toString());
                // The member row and the union data use the unionId and nickName captured when
                // this callback was built.
                UnionActivityPresenter.getView(this.presenter).onMemberUpdated(this.presenter.getMemberInfo(this.unionId, this.nickName));
                UnionActivityPresenter.getView(this.presenter).onTextLoaded(this.presenter.getFormattedTime());
                UnionActivityPresenter.getView(this.presenter).onUnionLoaded(this.unionId, UnionActivityPresenter.readUnionInfo(this.presenter), this.presenter.getMemberList());
                UnionActivityPresenter.getView(this.presenter).onPcIntroduceLoaded(info.getPcIntroduce());
                UnionActivityPresenter.getView(this.presenter).onChatRoomNameLoaded(info.getPcChatRoomName());
                UnionActivityPresenter.getView(this.presenter).onGameInfoLoaded(info.getPcGameName(), AvatarUrls.unionTGameSmallHeadUrl(info),
                        info.getIParentRoomId().longValue(), info.getIGameBelong().longValue());
                // The parent room id goes to the view as the game group id, next to the
                // presenter's follow flag.
                UnionActivityPresenter.getView(this.presenter).onFollowChanged(this.presenter.isFollowing(), info.getIParentRoomId().longValue());
            }
            return;
        }

        // This path covers a non-zero code and also a zero code with null info. The view, if
        // attached, is told the user has not joined.
        ToastUtil.showShort(ErrorMessages.get(code));
        if (UnionActivityPresenter.getView(this.presenter) != null) {
            UnionActivityPresenter.getView(this.presenter).onNotJoined();
        }
    }
}
