/*
 * Turns one reply of the room-list request into the list the view shows. Error codes go to
 * onListError. On success a background task merges the reply's admin and celebrity rooms into the
 * presenter's two maps, skipping ids already present, and stores the next get type and both skip
 * cursors. A continuation on the UI thread then rebuilds the full list from the maps, heads each
 * non-empty section with a title bean, and passes it with the has-more flag to onListLoaded.
 */
package app.chatroom.roommanage;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.response.GetBigRoomResp;

import java.util.ArrayList;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import bolts.Task;

public class RoomListCallback extends CacheHolder<GetBigRoomResp> {
    private final RoomListPresenter presenter;

    public RoomListCallback(RoomListPresenter presenter, RefTracker caster) {
        super(caster);
        this.presenter = presenter;
    }

    @Override public void onEvent2(int errCode, GetBigRoomResp resq) {
        if (errCode != 0) {
            if (RoomListPresenter.getView(presenter) != null) {
                RoomListPresenter.getView(presenter).onListError(errCode);
            }
        } else {
            // The maps are written on a background thread and read later on the UI thread, and the
            // continuation starts only after this task ends.
            Task.callInBackground(() -> {
                boolean hasMore = false;
                // 运营的频道
                if (resq.ptAdminRoomList != null && resq.ptAdminRoomList.length > 0) {
                    for (BigRoomItem admin : resq.ptAdminRoomList) {
                        // Keys are the group id as text, so a room returned again on a later page
                        // keeps its first bean and its position in the LinkedHashMap.
                        if (!RoomListPresenter.getAdminRoomMap(presenter).containsKey(String.valueOf(admin.iGroupId))) {
                            ChatRoomListBean roomBean = new ChatRoomListBean();
                            roomBean.mBigRoomItem = admin;
                            roomBean.isOfficial = true;// 运营
                            // Admin rooms are marked as sub-channels only when their type is 1001,
                            // while every celebrity room is marked.
                            roomBean.isSubChannel = admin.iRoomType == 1001L;
                            RoomListPresenter.getAdminRoomMap(presenter).put(String.valueOf(admin.iGroupId), roomBean);
                        }
                    }
                }
                // 名人的频道
                if (resq.ptCelebrityRoomList != null && resq.ptCelebrityRoomList.length > 0) {
                    for (BigRoomItem cbr : resq.ptCelebrityRoomList) {
                        if (!RoomListPresenter.getCelebrityRoomMap(presenter).containsKey(String.valueOf(cbr.iGroupId))) {
                            ChatRoomListBean roomBean = new ChatRoomListBean();
                            roomBean.mBigRoomItem = cbr;
                            roomBean.isOfficial = false;// 名人
                            roomBean.isSubChannel = true;
                            RoomListPresenter.getCelebrityRoomMap(presenter).put(String.valueOf(cbr.iGroupId), roomBean);
                        }
                    }
                }
                RoomListPresenter.setNextGetType(presenter, resq.iNextGetType);
                // Any next get type other than 1 means there are more pages. For example, 3 gives
                // true and 1 gives false.
                if (RoomListPresenter.getNextGetType(presenter) != 1) {
                    hasMore = true;
                }
                RoomListPresenter.setCelebrityRoomNextSkip(presenter, resq.iCelebrityRoomNextSkip);
                RoomListPresenter.setAdminRoomNextSkip(presenter, resq.iAdminRoomNextSkip);
                return hasMore;
            }).continueWith(task -> {
                // 先是运营的频道 后面是名人的频道
                if (RoomListPresenter.getView(presenter) != null) {
                    // The list is rebuilt from both maps on every reply, so the view receives all
                    // rooms loaded since the last reload, not just this page.
                    ArrayList<ChatRoomListBean> resultList = new ArrayList<>();
                    boolean hasMore = true;
                    if (!RoomListPresenter.getAdminRoomMap(presenter).isEmpty()) {
                        ChatRoomListBean adminTitle = new ChatRoomListBean();
                        adminTitle.isTitle = true;
                        adminTitle.isOfficial = true;
                        resultList.add(adminTitle);
                        resultList.addAll(RoomListPresenter.getAdminRoomMap(presenter).values());
                    }
                    if (!RoomListPresenter.getCelebrityRoomMap(presenter).isEmpty()) {
                        ChatRoomListBean cbTitle = new ChatRoomListBean();
                        cbTitle.isTitle = true;
                        cbTitle.isSubChannel = true;
                        resultList.add(cbTitle);
                        resultList.addAll(RoomListPresenter.getCelebrityRoomMap(presenter).values());
                    }
                    // The flag from the background task replaces the default true.
                    if (task != null) {
                        hasMore = task.getResult();
                    }
                    RoomListPresenter.getView(presenter).onListLoaded(resultList, hasMore);
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
