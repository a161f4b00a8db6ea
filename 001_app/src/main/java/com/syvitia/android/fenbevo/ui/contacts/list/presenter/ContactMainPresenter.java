/*
 * Builds the contact home list on a background thread and reports it through ContactMainCallback.
 * onActivityReady registers listeners on the contact, public-user, talk-room, union and game-room
 * modules, and each change ends in view.onDataChanged. loadContactList assembles count headers,
 * three fixed entry rows, game rooms and unions with their child unions from buildContactList, and
 * a trailing invite row; loadContactsByType fetches one category only. The two background jobs
 * have separate CancellationTokenSource fields, which onDestroy cancels. Join and enter requests
 * go to module calls whose ResultCallback forwards the reply to the view.
 */
package com.syvitia.android.fenbevo.ui.contacts.list.presenter;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactMainView;
import com.syvitia.android.im.core.response.EnterFenneVanResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.thread.ResultTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 联系人主界面Presenter
 */
public final class ContactMainPresenter extends PresenterDelegate implements ContactMainView {

    /**
     * Set only by the constructor and possibly null; the listener and load callbacks test it
     * before calling it.
     */
    ContactMainCallback view;
    /**
     * Token source of the newest loadContactList job; it is cancelled before being replaced, so an
     * older pass is not left running alongside the new one.
     */
    private CancellationTokenSource loadTask;
    /**
     * Replaced on every loadContactsByType call without cancelling the previous source; onDestroy
     * cancels whichever source it holds at that point.
     */
    private CancellationTokenSource countTask;

    private boolean                     firstLoad = true;

    public ContactMainPresenter(ContactMainCallback view) {
        this.view = view;
    }

    /**
     * Listeners are registered only once the activity is ready, after the superclass has done its
     * own setup.
     */
    @Override
    public final void onActivityReady() {
        super.onActivityReady();

        // One adapter instance is shared by three modules and reused by the union listener, so
        // every change source funnels into the same null-checked view.onDataChanged.
        final GroupCallbackAdapter groupCallback = new GroupCallbackAdapter() {
            @Override
            public final void onDataChanged() {
                super.onDataChanged();
                if(view != null){
                    view.onDataChanged();
                }
            }
        };

        // 注册监听用户信息变更消息
        super.registerModule(CoreModuleHolder.getInstance().getContactModule(), groupCallback, 0);
        super.registerModule(CoreModuleHolder.getInstance().getPubUserModule(), groupCallback, 0);
        super.registerModule(CoreModuleHolder.getInstance().getFenneVanModule(),groupCallback, 0);
        // List loads, member status changes and resets are all reduced to a plain change notice
        // through groupCallback rather than calling the view directly.
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {
            @Override
            public final void onUnionListLoaded(List<UnionInfo> unionlist) {
                super.onUnionListLoaded(unionlist);
                groupCallback.onDataChanged();
            }

            // The room ids and membership flags are ignored here; only the fact that something
            // changed reaches the view.
            @Override
            public void onMemberStatusChanged(ArrayList<Long> rooms, List<Boolean> myRooms) {
                groupCallback.onDataChanged();
            }

            @Override
            public void onUnionReset() {
                groupCallback.onDataChanged();
            }
        }, 0);
        // The game-room listener calls the view itself, with its own null check, instead of going
        // through groupCallback.
        super.registerModule(CoreModuleHolder.getInstance().getGameRoomModule(), new GameRoomCallbackAdapter() {
             @Override
                public void onGameRoomListLoaded(List<GameRoomInfo> gameRoomInfos) {
                    super.onGameRoomListLoaded(gameRoomInfos);
                    if (view != null) {
                        view.onDataChanged();
                    }
                }

                @Override
                public void onGameRoomStatusChanged(ArrayList<Long> rooms, List<Boolean> myRooms) {
                    if (view != null) {
                        view.onDataChanged();
                    }
                }
            }, 0);
    }

    /**
     * Sends verifyMember with the current account's user name and the greeting, then returns true
     * at once; true reports only that the request was issued, and the real outcome arrives later
     * through onApplyResult.
     */
    @Override
    public final boolean applyToRoom(long iUnionId, String sSayHello) {
        CoreModuleHolder.getInstance().getUnionModule().verifyMember(iUnionId,
                CoreModuleHolder.getInstance().getCurrentAccount().getUserName(),
                sSayHello, new ResultCallback(getApiRecycler()) {

                    @Override
                    public final void onResult(int ret, Object data) {
                        // A null response is not forwarded, whatever ret holds, so in that case
                        // the view gets no reply at all.
                        VerifyChatRoomMemberResponse resp = (VerifyChatRoomMemberResponse) data;
                        if (resp != null && view != null) {
                            view.onApplyResult(ret, resp);
                        }
                    }
                });
        return true;
    }
    /**
     * The removeRequest argument is not used; every call reloads the full list for the current
     * account's user name.
     */
    @Override
    public final void reloadContacts(boolean removeRequest) {
        firstLoad = false;
        loadContactList(CoreModuleHolder.getInstance().getCurrentAccount().getUserName());
    }

    @Override
    public void loadContactsByType(ContactCountType contactCounts) {
        countTask = new CancellationTokenSource();
        // The category is passed to ResultTask as data and read back inside doInBackground, where
        // a local of the same name shadows the parameter.
        Task.callInBackground(new ResultTask<Object, List<SearchBean>>(contactCounts, countTask.getToken()) {

            @Override
            protected void onPostResult(List<SearchBean> contactBeanList) {
                if (view != null) {
                    // A single category carries no totals, so all four counts are sent as zero.
                    view.onContactsLoaded(contactBeanList, 0, 0, 0, 0);
                }
            }

            @Override
            protected List<SearchBean> doInBackground(Object data) {
                ContactCountType contactCounts = (ContactCountType) data;
                List<SearchBean> searchBeans = new ArrayList<>();

                // GAMEROOM reads talk rooms and tags them FENNEVAN. Any other type yields an empty
                // list.
                if (contactCounts == ContactCountType.FRIEND) {
                    List<UserInfo> userInfos = CoreModuleHolder.getInstance().getContactModule().getAllFriends();
                    for (UserInfo userInfo : userInfos) {
                        SearchBean bean = new SearchBean();
                        bean.setType(ContactBeanType.FRIEND);
                        bean.setUserInfo(userInfo);
                        searchBeans.add(bean);
                    }
                } else if (contactCounts == ContactCountType.PUBUSER) {
                    List<PubUserInfo> pubUserInfos = CoreModuleHolder.getInstance().getPubUserModule().getUserInfos();
                    for (PubUserInfo userPubInfo : pubUserInfos) {
                        SearchBean bean = new SearchBean();
                        bean.setType(ContactBeanType.PUBUSER);
                        bean.setPubUserInfo(userPubInfo);
                        searchBeans.add(bean);
                    }
                } else if (contactCounts == ContactCountType.GAMEROOM) {
                    List<FenneVanInfo> talkRooms = CoreModuleHolder.getInstance().getFenneVanModule().loadAllTalkRooms();
                    if (talkRooms != null && talkRooms.size() > 0) {
                        for (FenneVanInfo fenneVanInfo : talkRooms) {
                            SearchBean bean = new SearchBean();
                            bean.setType(ContactBeanType.FENNEVAN);
                            bean.setFenneVanInfo(fenneVanInfo);
                            searchBeans.add(bean);
                        }
                    }
                }
                // Only the first bean of a non-empty result is flagged; for example, three friends
                // yield three FRIEND beans with just the first marked, and an empty category
                // returns an empty list with no flag.
                if (searchBeans.size() > 0) {
                    searchBeans.get(0).setFirstIndex(true);
                }
                return searchBeans;
            }
        });
    }

    /**
     * sSelfUserName is handed to the task as data but doInBackground never reads it; the result
     * depends only on the modules' current state.
     */
    @Override
    public final void loadContactList(String sSelfUserName) {
        // Cancelling first means two overlapping reloads do not both keep running.
        if (loadTask != null) {
            loadTask.cancel();
        }
        loadTask = new CancellationTokenSource();
        Task.callInBackground(new ResultTask<Object, List<SearchBean>>(sSelfUserName, loadTask.getToken()) {
            // These fields are written at the end of doInBackground and read in onPostResult.
            private int mFriendCount;
            private int mUnionCount;
            private int mGameRoomCount;

            // Counts the header rows: up to three conditional headers plus three fixed ones, so it
            // ends between 3 and 6. For example, 5 friends, no public users and 2 talk rooms give
            // a friend header, a talk-room header and the 3 fixed rows, so itemCount is 5.
            int itemCount = 0;
            @Override
            protected void onPostResult(List<SearchBean> contactBeanList) {
                if (view != null) {
                    view.onContactsLoaded(contactBeanList, mFriendCount, mUnionCount, mGameRoomCount, itemCount);
                }
            }

            @Override
            protected List<SearchBean> doInBackground(Object data) {
                List<SearchBean> searchBeans = new ArrayList<>();
                List<UserInfo> userInfos = CoreModuleHolder.getInstance().getContactModule().getAllFriends();
                List<FenneVanInfo> talkRooms = CoreModuleHolder.getInstance().getFenneVanModule().loadAllTalkRooms();
                List<PubUserInfo> pubUserInfos = CoreModuleHolder.getInstance().getPubUserModule().getUserInfos();
                List<UnionInfo> unionInfos = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
                List<GameRoomInfo> gameRoomInfos = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();

                // 好友总数
                if (userInfos.size() > 0) {
                    SearchBean headerFriendsBean = new SearchBean();
                    ContactCountBean contactCountBean = new ContactCountBean();
                    headerFriendsBean.setFirstIndex(true);
                    contactCountBean.setType(ContactCountType.FRIEND);
                    contactCountBean.setCount(userInfos.size());
                    headerFriendsBean.setType(ContactBeanType.CONTACTCOUNT);
                    headerFriendsBean.setContactCountBean(contactCountBean);
                    searchBeans.add(headerFriendsBean);
                    itemCount++;
                }

                // 公众号总数
                if (pubUserInfos.size() > 0) {
                    SearchBean headerPubUserBean = new SearchBean();
                    ContactCountBean contactCountBean1 = new ContactCountBean();
                    // The public-user header takes the flag only when no friends header comes
                    // before it.
                    if(userInfos.size() <= 0) {
                        headerPubUserBean.setFirstIndex(true);
                    }
                    contactCountBean1.setType(ContactCountType.PUBUSER);
                    contactCountBean1.setCount(pubUserInfos.size());
                    headerPubUserBean.setType(ContactBeanType.CONTACTCOUNT);
                    headerPubUserBean.setContactCountBean(contactCountBean1);
                    searchBeans.add(headerPubUserBean);
                    itemCount++;
                }

                // 游聊总数
                if (talkRooms.size() > 0) {
                    SearchBean headerFenneVanBean = new SearchBean();
                    ContactCountBean contactCountBean2 = new ContactCountBean();
                    // The talk-room header takes the flag only when neither earlier header exists,
                    // so at most one of the three conditional headers is flagged; if all three
                    // lists are empty, no header is flagged at all, because the fixed rows never
                    // set it.
                    if(pubUserInfos.size() <= 0 && userInfos.size() <= 0) {
                        headerFenneVanBean.setFirstIndex(true);
                    }
                    contactCountBean2.setType(ContactCountType.GAMEROOM);
                    contactCountBean2.setCount(talkRooms.size());
                    headerFenneVanBean.setType(ContactBeanType.CONTACTCOUNT);
                    headerFenneVanBean.setContactCountBean(contactCountBean2);
                    searchBeans.add(headerFenneVanBean);
                    itemCount++;
                }

                // The next three rows are added whatever the data, each with a fixed count of 0.
                SearchBean headerGameUserBean = new SearchBean();
                ContactCountBean gameUserCountBean = new ContactCountBean();
                gameUserCountBean.setType(ContactCountType.GAMEUSER);
                gameUserCountBean.setCount(0);
                headerGameUserBean.setType(ContactBeanType.CONTACTCOUNT);
                headerGameUserBean.setContactCountBean(gameUserCountBean);
                searchBeans.add(headerGameUserBean);
                itemCount++;

                SearchBean headerNearUserBean = new SearchBean();
                ContactCountBean nearUserCountBean = new ContactCountBean();
                nearUserCountBean.setType(ContactCountType.NEARUSER);
                nearUserCountBean.setCount(0);
                headerNearUserBean.setType(ContactBeanType.CONTACTCOUNT);
                headerNearUserBean.setContactCountBean(nearUserCountBean);
                searchBeans.add(headerNearUserBean);
                itemCount++;

                SearchBean headerRecommendBean = new SearchBean();
                ContactCountBean recommendCountBean = new ContactCountBean();
                recommendCountBean.setType(ContactCountType.RECOMMEND);
                recommendCountBean.setCount(0);
                headerRecommendBean.setType(ContactBeanType.CONTACTCOUNT);
                headerRecommendBean.setContactCountBean(recommendCountBean);
                searchBeans.add(headerRecommendBean);
                itemCount++;


                // 加入的游戏白板
                searchBeans.addAll(buildContactList());

                // 邀请
                SearchBean inviteBean = new SearchBean();
                // The invite row is always the last entry, after all rooms and unions.
                inviteBean.setType(ContactBeanType.INVITE);
                searchBeans.add(inviteBean);

                // The totals come from separate reads: unions from getAllUnions, while
                // buildContactList lists getTopUnions, so mUnionCount can differ from the number
                // of union rows shown.
                mFriendCount = userInfos.size();
                mUnionCount = unionInfos.size();
                mGameRoomCount = gameRoomInfos.size();
                return searchBeans;
            }
        });
    }

    /**
     * Both background jobs are cancelled so they do not keep working for a destroyed screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel();
        }
        if (countTask != null) {
            countTask.cancel();
        }
    }

    /**
     * Lists each game room followed by its child unions, then each top union followed by its
     * children, with the first row of each section and each first child flagged. Children are
     * matched when getIParentRoomId equals the room id or union id, and a matched child is removed
     * from the working copy so it is attached at most once. Children whose parent is in neither
     * list never appear. It calls loadUnions on the module before reading childUnions, and it is
     * public and static, so it can run outside a presenter instance.
     */
    public static List<SearchBean> buildContactList() {
        List<SearchBean> unionBeans = new ArrayList<>();
        List<GameRoomInfo> gameRooms = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
        List<UnionInfo> unions = CoreModuleHolder.getInstance().getUnionModule().getTopUnions();

        // These counters are only ever tested for zero; the increments made for children have no
        // other effect.
        int groupFirstVisibleItem = 0;
        int unionFirstVisibleItem = 0;
        UnionModule unionModule = CoreModuleHolder.getInstance().getUnionModule();
        unionModule.loadUnions();
        // Copying the list keeps the removals below away from the module's own childUnions list.
        final List<UnionInfo> childUnions = new ArrayList<>(unionModule.childUnions);
        for (GameRoomInfo gr : gameRooms) {
            SearchBean folderBean = new SearchBean();
            folderBean.setType(ContactBeanType.GAMEROOM);
            folderBean.setGameRoomInfo(gr);
            if (groupFirstVisibleItem == 0) {
                folderBean.setFirstIndex(true);
            }
            groupFirstVisibleItem++;
            unionBeans.add(folderBean);

            // The medal list is stored on the GameRoomInfo object itself, so the room object
            // returned by the module is changed in place.
            gr.mMedalInfoList = CoreModuleHolder.getInstance().getUnionModule().getMedalList(gr.getRoomId());
            long id = gr.getRoomId();
            int j = 1;
            // Walking backwards lets remove(k) run without shifting entries not yet visited. For
            // example, with children [A(parent 7), B(parent 9), C(parent 7)] and room 7, C is
            // taken first and flagged, then A, leaving B for union 9; the output order is the
            // reverse of the list.
            for (int k=childUnions.size()-1; k>= 0; k--) {
                UnionInfo unionInfo = childUnions.get(k);
                long pid = unionInfo.getIParentRoomId();
                if (id == pid) {
                    folderBean.setIsOwnChild(true);
                    SearchBean subBean = new SearchBean();
                    subBean.setType(ContactBeanType.SUBUNIONINFO);
                    subBean.setUnionInfo(unionInfo);
                    if (j == 1) {
                        subBean.setSubFirstIndex(true);
                    }
                    groupFirstVisibleItem++;
                    j++;
                    unionBeans.add(subBean);

                    childUnions.remove(k);
                }
            }
        }

        // Same pairing as above, but keyed on getUnionId, and it only sees the children that the
        // game-room pass left behind.
        for (UnionInfo unionInfo : unions) {
            SearchBean folderBean = new SearchBean();
            folderBean.setType(ContactBeanType.UNIONINFO);
            folderBean.setUnionInfo(unionInfo);
            if (unionFirstVisibleItem == 0) {
                folderBean.setFirstIndex(true);
            }
            unionFirstVisibleItem++;
            unionBeans.add(folderBean);

            unionInfo.mMedalInfoList = CoreModuleHolder.getInstance().getUnionModule().getMedalList(unionInfo.getUnionId());
            long id = unionInfo.getUnionId();
            int j = 1;
            for (int k=childUnions.size()-1; k>= 0; k--) {
                UnionInfo uInfo = childUnions.get(k);
                long pid = uInfo.getIParentRoomId();
                if (id == pid) {
                    folderBean.setIsOwnChild(true);
                    SearchBean subBean = new SearchBean();
                    subBean.setType(ContactBeanType.SUBUNIONINFO);
                    subBean.setUnionInfo(uInfo);
                    if (j == 1) {
                        subBean.setSubFirstIndex(true);
                    }
                    unionFirstVisibleItem++;
                    j++;
                    unionBeans.add(subBean);

                    childUnions.remove(k);
                }
            }
        }
        return unionBeans;
    }

    @Override
    public void enterFenneVan(String roomName) {
        CoreModuleHolder.getInstance().getFenneVanModule().enterFenneVan(roomName, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int ret, Object data) {
                EnterFenneVanResponse resp = (EnterFenneVanResponse) data;
                // A non-zero ret is reported as an error; otherwise iFenneVanId from the response
                // is passed to the view as its cookie.
                if (ret != 0) {
                    view.onEnterFenneVanError(ret);
                } else {
                    view.onEnterFenneVan(resp.iFenneVanId);
                }
            }
        }, true);
    }

    /**
     * Reads the current user's flag synchronously on the caller's thread.
     */
    @Override
    public boolean isBlackListed2() {
        return CoreModuleHolder.getInstance().getCurrentUser().isBlackListed();
    }
}
