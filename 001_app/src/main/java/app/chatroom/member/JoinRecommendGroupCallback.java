/*
 * Handles the reply to joining a recommended group. On success it stores a local UnionInfo built
 * from the RecommendGroupsItem captured at construction, not from the response, and tells
 * RecommendGroupPresenter's view which group was joined. On failure it reports the status instead.
 * A null response ends the call with no notification at all.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.chat.room.ConvertUtil;
import app.union.member2.GroupByRecommendView;

public class JoinRecommendGroupCallback extends CacheHolder<VerifyChatRoomMemberResponse> {

    private final RecommendGroupPresenter presenter;
    private final RecommendGroupsItem item;

    public JoinRecommendGroupCallback(RecommendGroupPresenter presenter, RefTracker router, RecommendGroupsItem item) {
        super(router);
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onEvent2(int status, VerifyChatRoomMemberResponse response) {
        if (response == null) {
            return;
        }
        // The record is saved before the view is told. A view that reloads the list therefore
        // finds the group in the union module, and RecommendGroupsCallback then no longer marks it
        // as addable.
        if (status == 0) {
            //保存群组信息
            UnionInfo unionInfo = new UnionInfo();
            unionInfo.setUnionId(item.iGroupId);
            unionInfo.setPcChatRoomName(item.pcRoomName);
            unionInfo.setPcSmallBgImgUrl(item.pcSmallImgUrl);
            unionInfo.setPcBigBgImgUrl(item.pcBigImgUrl);
            unionInfo.setIRoomMemberCount(ConvertUtil.toLong(item.iMemberCount));
            CoreProvider.getInstance().getUnionModule().saveUnionInfo(unionInfo);

            GroupByRecommendView.GroupByRecommendCallback callback =
                    presenter.view;
            // A missing view only skips the notice; the group has already been saved locally by
            // this point.
            if (callback != null) {
                callback.onRecommendUpdated(String.valueOf(item.iGroupId), item.pcRoomName);
            }
        } else {
            GroupByRecommendView.GroupByRecommendCallback callback =
                    presenter.view;
            if (callback != null) {
                callback.onLoadFailed(status);
            }
        }
    }
}
