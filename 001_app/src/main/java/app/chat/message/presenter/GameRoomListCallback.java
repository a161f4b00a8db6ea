/*
 * Turns one page of the big-room listing into display rows. On error, the code goes to
 * onGameRemoved. On success, the rows are built on a background thread from three sections: owner
 * rooms grouped in one bean, then official admin rooms, then celebrity rooms. Each section gets a
 * title row only on its first page, and any group id already in the presenter's page-token map is
 * skipped. The next-page skips and the load stage are stored on the presenter, and the rows reach
 * onRoomListLoaded on the UI thread.
 */
package app.chat.message.presenter;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;
import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.response.GetBigRoomResp;
import com.syvitia.android.pelvobex.R;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class GameRoomListCallback extends CacheHolder<GetBigRoomResp> {
    private final ChatRoomPresenter presenter;
    /**
     * True for a refresh request. It gates onGameInfoLoaded and is passed on to onRoomListLoaded.
     */
    private final boolean refresh;

    public GameRoomListCallback(ChatRoomPresenter presenter, RefTracker scope, boolean refresh) {
        super(scope);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int errCode, GetBigRoomResp result) {
        if (errCode != 0) {
            if (presenter.recommendListener != null) {
                presenter.recommendListener.onGameRemoved(errCode);
            }
        } else {
            if (refresh && presenter.recommendListener != null) {
                presenter.recommendListener.onGameInfoLoaded(result.tSimpleGameInfo);
            }

            // Filled only inside the background task and read only in its continuation, which runs
            // after the task finishes.
            List<ChatRoomListBean> list = new ArrayList<>();
            // build the list off the main thread, deliver it on the main thread
            Task.callInBackground(() -> {
                // A skip of 0 marks the first owner page, so the "my created" title appears once
                // and only when the count is positive.
                if (presenter.iOwnerRoomSkip == 0 && result.iOwnerRoomCount > 0) {
                    ChatRoomListBean titleBean = new ChatRoomListBean();
                    titleBean.isTitle = true;
                    titleBean.title = presenter.getActivity().getString(R.string.chatroom_list_mycreate);
                    list.add(titleBean);
                }

                BigRoomItem[] ownerRooms = result.ptOwnerRoomList;
                if (ownerRooms != null && result.iOwnerRoomCount > 0) {
                    // All new owner rooms go into one bean's meCreateList. That bean is added even
                    // when every room was already seen, so its list can be empty. Its indexCount
                    // holds the owner counter after the last increment.
                    ChatRoomListBean bigBean = new ChatRoomListBean();
                    bigBean.meCreateList = new ArrayList<>();
                    for (BigRoomItem owner : result.ptOwnerRoomList) {
                        // The page-token map works as a seen-set keyed by group id. Putting the id
                        // after building the row stops the same room from appearing on a later
                        // page.
                        if (presenter.getPageTokens().get(owner.iGroupId) == null) {
                            ChatRoomListBean smallBean = new ChatRoomListBean();
                            smallBean.mBigRoomItem = owner;
                            smallBean.isMeCreate = true;
                            presenter.nextOwnerCounter();
                            bigBean.indexCount = presenter.getOwnerCounter();
                            bigBean.meCreateList.add(smallBean);
                            presenter.getPageTokens().put(owner.iGroupId, owner.iGroupId);
                        }

                    }
                    list.add(bigBean);
                }

                BigRoomItem[] adminRooms = result.ptAdminRoomList;
                if (adminRooms != null) {
                    // The official title appears only on the first admin page and when the admin
                    // count is positive.
                    if (presenter.iAdminRoomSkip == 0 && result.iAdminRoomCount > 0) {
                        BigRoomItem adminRoom = result.ptAdminRoomList[0];
                        if (result.iAdminRoomCount > 0) {
                            ChatRoomListBean titleBean = new ChatRoomListBean();
                            titleBean.isTitle = true;
                            titleBean.title = presenter.getActivity().getString(R.string.chatroom_listname_offical);
                            list.add(titleBean);
                        }
                    }

                    for (BigRoomItem admin : result.ptAdminRoomList) {
                        if (presenter.getPageTokens().get(admin.iGroupId) == null) {
                            ChatRoomListBean smallBean = new ChatRoomListBean();
                            smallBean.mBigRoomItem = admin;
                            smallBean.isOfficial = true;
                            presenter.nextAdminCounter();
                            smallBean.indexCount = presenter.getAdminCounter();
                            // Room types 1000 and 1001 are marked as sub-channels and every other
                            // type is not. Each new admin room is added to the list either way.
                            if (admin.iRoomType == 1000) {
                                smallBean.isSubChannel = true;
                                list.add(smallBean);
                            } else if (admin.iRoomType == 1001) {
                                smallBean.isSubChannel = true;
                                list.add(smallBean);
                            } else {
                                smallBean.isSubChannel = false;
                                list.add(smallBean);
                            }
                            presenter.getPageTokens().put(admin.iGroupId, admin.iGroupId);
                        }
                    }
                }

                // The celebrity title appears only on the first celebrity page and when the
                // celebrity count is positive.
                if (presenter.iCelebrityRoomNextSkip == 0 && result.iCelebrityRoomCount > 0) {
                    ChatRoomListBean celebrityBean = new ChatRoomListBean();
                    celebrityBean.isTitle = true;
                    celebrityBean.title = presenter.getActivity().getString(R.string.chatroom_listname);
                    list.add(celebrityBean);
                }

                BigRoomItem[] celebrityRooms = result.ptCelebrityRoomList;
                if (celebrityRooms != null) {
                    for (BigRoomItem celebrity : celebrityRooms) {
                        if (presenter.getPageTokens().get(celebrity.iGroupId) == null) {
                            ChatRoomListBean celebrityBean = new ChatRoomListBean();
                            celebrityBean.mBigRoomItem = celebrity;
                            celebrityBean.isOfficial = false;
                            // Celebrity rows are always non-official sub-channels.
                            celebrityBean.isSubChannel = true;
                            presenter.nextCelebrityCounter();
                            celebrityBean.indexCount = presenter.getCelebrityCounter();
                            list.add(celebrityBean);
                            presenter.getPageTokens().put(celebrity.iGroupId, celebrity.iGroupId);
                        }
                    }
                }

                // A stage of 1 means more pages follow, and any other value marks this page as the
                // last. The skips are stored only after the rows are built, because the first-page
                // tests above must read the previous values.
                presenter.setLoadStage(result.iNextGetType);
                boolean isLastData = presenter.getLoadStage() != 1;
                presenter.iCelebrityRoomNextSkip = result.iCelebrityRoomNextSkip;
                presenter.iAdminRoomSkip = result.iAdminRoomNextSkip;
                presenter.iOwnerRoomSkip = result.iOwnerRoomNextSkip;
                return isLastData;
            }).continueWith((params) -> {
                if (presenter.recommendListener != null) {
                    // When the task yields no result, the page is treated as the last one.
                    boolean isLastData = params == null || params.getResult() == null || params.getResult();
                    presenter.recommendListener.onRoomListLoaded(list, refresh, isLastData);
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }

    }
}
