/*
 * Loads the groups for one game, enters a FenneVan and handles joining, reporting each outcome to
 * the GroupByGameCallback held in listener. queryGroups sends a paged MM_QueryGroupsByGame request
 * and flattens the four lists in the response into one list of GroupByGameBean. Each bean is
 * tagged with its section type and that section's take and skip. joinGroup and sendJoinRequest
 * both go through UnionModule.verifyMember with the current account name, and joinGroup also saves
 * a UnionInfo locally on success. Every callback is built on getApiRecycler().
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.fenbevo.ui.union.contract.GroupByGameView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SearchGroupsItem;
import com.syvitia.android.im.core.request.QueryGroupsByGameRequest;
import com.syvitia.android.im.core.response.EnterFenneVanResponse;
import com.syvitia.android.im.core.response.QueryGroupsByGameResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.union.QueryGroupsByGameCallback;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class GroupSearchPresenter extends PresenterDelegate implements GroupByGameView {

    /**
     * Receives every result. queryGroups and joinGroup check it for null before use, while
     * enterFenneVan and sendJoinRequest call it directly.
     */
    GroupByGameCallback listener;

    public GroupSearchPresenter(GroupByGameCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns the current account's user name, or null when CoreModuleHolder has no account info.
     * That value is passed to verifyMember as is.
     */
    private static String getAccountName() {
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        return account != null ? account.getUserName() : null;
    }

    /**
     * groupsId is converted with ValueUtils.toInt into the request's game belong id. count and
     * skip are the page size and offset, and groupType picks which sections they apply to. The
     * results arrive asynchronously through queryResultCallback.
     */
    public void queryGroups(long groupsId, int count, int skip, int groupType) {
        UnionModule uionModule = CoreModuleHolder.getInstance().getUnionModule();
        ResultCallback queryResultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int resultCode, Object data) {
                // The cast happens before the result code is checked, but fields of response are
                // read only when resultCode is 0.
                QueryGroupsByGameResponse response = (QueryGroupsByGameResponse) data;
                if (listener != null) {
                    if (resultCode == 0) {
                        // Sections are appended in a fixed order: ptFenneVanList, recommended
                        // rooms, rooms without verify, then rooms with verify. A null array adds
                        // nothing, so an all-null response still delivers an empty list.
                        List<GroupByGameBean> list = new ArrayList<>();
                        if (response.ptFenneVanList != null) {
                            for (int i = 0; i < response.ptFenneVanList.length; i++) {
                                GroupByGameBean bean = new GroupByGameBean();
                                bean.setBeLongId(response.iGameBelongId);
                                bean.setType(GroupByGameType.ROOMTAKE);
                                // Within each section the bean at index 0 gets firstIndex and the
                                // bean at index 3 gets showMore. For example, a section of 5 items
                                // flags item 0 and item 3, while a section of 3 items never gets
                                // showMore.
                                if (i == 3) {
                                    bean.setShowMore(true);
                                }
                                if (i == 0) {
                                    bean.setFirstIndex(true);
                                }
                                // Take and skip are copied from the response's echoed values for
                                // this section, not from the method's count and skip arguments.
                                bean.setiFenneVanTake(response.iFenneVanTake);
                                bean.setiFenneVanSkip(response.iFenneVanSkip);
                                bean.setPtFenneVan(response.ptFenneVanList[i]);
                                list.add(bean);
                            }
                        }
                        // Recommended rooms follow the same index rules and carry the recommend
                        // take and skip.
                        if (response.ptRecommentChatRoomList != null) {
                            for (int i = 0; i < response.ptRecommentChatRoomList.length; i++) {
                                GroupByGameBean bean = new GroupByGameBean();
                                bean.setBeLongId(response.iGameBelongId);
                                bean.setType(GroupByGameType.RECOMMEND);
                                if (i == 3) {
                                    bean.setShowMore(true);
                                }
                                if (i == 0) {
                                    bean.setFirstIndex(true);
                                }
                                bean.setiRecommentChatRoomTake(response.iRecommentChatRoomTake);
                                bean.setiRecommentChatRoomSkip(response.iRecommentChatRoomSkip);
                                bean.setPtRecommentChatRoom(response.ptRecommentChatRoomList[i]);
                                list.add(bean);
                            }
                        }
                        // Rooms without verify are tagged WITHOUTVERIFYTAKE and carry their own
                        // take and skip.
                        if (response.ptChatRoomWithoutVerifyList != null) {
                            for (int i = 0; i < response.ptChatRoomWithoutVerifyList.length; i++) {
                                GroupByGameBean bean = new GroupByGameBean();
                                bean.setBeLongId(response.iGameBelongId);
                                bean.setType(GroupByGameType.WITHOUTVERIFYTAKE);
                                if (i == 3) {
                                    bean.setShowMore(true);
                                }
                                if (i == 0) {
                                    bean.setFirstIndex(true);
                                }
                                bean.setiChatRoomWithoutVerifyTake(response.iChatRoomWithoutVerifyTake);
                                bean.setiChatRoomWithoutVerifySkip(response.iChatRoomWithoutVerifySkip);
                                bean.setPtChatRoomWithoutVerify(response.ptChatRoomWithoutVerifyList[i]);
                                list.add(bean);
                            }
                        }
                        // Rooms with verify always come last in the combined list.
                        if (response.ptChatRoomWithVerifyList != null) {
                            for (int i = 0; i < response.ptChatRoomWithVerifyList.length; i++) {
                                GroupByGameBean bean = new GroupByGameBean();
                                bean.setBeLongId(response.iGameBelongId);
                                bean.setType(GroupByGameType.WITHVERIFYTAKE);
                                if (i == 3) {
                                    bean.setShowMore(true);
                                }
                                if (i == 0) {
                                    bean.setFirstIndex(true);
                                }
                                bean.setiChatRoomWithVerifyTake(response.iChatRoomWithVerifyTake);
                                bean.setiChatRoomWithVerifySkip(response.iChatRoomWithVerifySkip);
                                bean.setPtChatRoomWithVerify(response.ptChatRoomWithVerifyList[i]);
                                list.add(bean);
                            }
                        }

                        // The listener gets all sections in one list and has to split them by bean
                        // type if it shows them apart.
                        listener.onGroupsLoaded(list);
                    } else {
                        // A non-zero query result is reported through onJoinResult with the code,
                        // and no list is delivered.
                        listener.onJoinResult(resultCode);
                    }
                }
            }
        };

        QueryGroupsByGameRequest request = new QueryGroupsByGameRequest();
        request.iGameBelongId = ValueUtils.toInt(groupsId);

        // groupType 0 pages every section, 1 to 4 page a single section only
        if (groupType == 0) {
            request.iFenneVanTake = count;
            request.iFenneVanSkip = skip;
            request.iChatRoomWithoutVerifyTake = count;
            request.iChatRoomWithoutVerifySkip = skip;
            request.iChatRoomWithVerifyTake = count;
            request.iChatRoomWithVerifySkip = skip;
            request.iRecommentChatRoomTake = count;
            request.iRecommentChatRoomSkip = skip;
        } else if (groupType == 1) {
            // Type 1 pages only the FenneVan list; every other take and skip is sent as 0.
            request.iFenneVanTake = count;
            request.iFenneVanSkip = skip;
            request.iChatRoomWithoutVerifyTake = 0;
            request.iChatRoomWithoutVerifySkip = 0;
            request.iChatRoomWithVerifyTake = 0;
            request.iChatRoomWithVerifySkip = 0;
            request.iRecommentChatRoomTake = 0;
            request.iRecommentChatRoomSkip = 0;
        } else if (groupType == 2) {
            // Type 2 pages only the rooms without verify.
            request.iFenneVanTake = 0;
            request.iFenneVanSkip = 0;
            request.iChatRoomWithoutVerifyTake = count;
            request.iChatRoomWithoutVerifySkip = skip;
            request.iChatRoomWithVerifyTake = 0;
            request.iChatRoomWithVerifySkip = 0;
            request.iRecommentChatRoomTake = 0;
            request.iRecommentChatRoomSkip = 0;
        } else if (groupType == 3) {
            // Type 3 pages only the rooms with verify.
            request.iFenneVanTake = 0;
            request.iFenneVanSkip = 0;
            request.iChatRoomWithoutVerifyTake = 0;
            request.iChatRoomWithoutVerifySkip = 0;
            request.iChatRoomWithVerifyTake = count;
            request.iChatRoomWithVerifySkip = skip;
            request.iRecommentChatRoomTake = 0;
            request.iRecommentChatRoomSkip = 0;
        } else if (groupType == 4) {
            // Type 4 pages only the recommended rooms. This numbering differs from the order in
            // which sections are appended to the result list. Any groupType outside 0 to 4 leaves
            // all paging fields as the request object was constructed.
            request.iFenneVanTake = 0;
            request.iFenneVanSkip = 0;
            request.iChatRoomWithoutVerifyTake = 0;
            request.iChatRoomWithoutVerifySkip = 0;
            request.iChatRoomWithVerifyTake = 0;
            request.iChatRoomWithVerifySkip = 0;
            request.iRecommentChatRoomTake = count;
            request.iRecommentChatRoomSkip = skip;
        }
        // QueryGroupsByGameCallback gets the union module along with queryResultCallback, and the
        // listener is reached only through that callback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryGroupsByGame, request,
                new QueryGroupsByGameCallback(uionModule, queryResultCallback));
    }

    /**
     * On result 0 the listener receives iFenneVanId from the EnterFenneVanResponse. Any other code
     * goes to onRequestFailed. The trailing true is passed straight to enterFenneVan.
     */
    public void enterFenneVan(String lFenneVanId) {
        CoreModuleHolder.getInstance().getFenneVanModule().enterFenneVan(lFenneVanId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int resultCode, Object data) {
                EnterFenneVanResponse response = (EnterFenneVanResponse) data;
                if (resultCode == 0) {
                    listener.onRoomLoaded(response.iFenneVanId);
                } else {
                    listener.onRequestFailed(resultCode);
                }
            }
        }, true);
    }

    /**
     * Acts only when no UnionInfo is stored for the group. For a group that is already known,
     * nothing is sent and no callback fires. The join sends verifyMember with an empty reason.
     */
    public void joinGroup(final SearchGroupsItem item) {
        UnionModule uionModule = CoreModuleHolder.getInstance().getUnionModule();

        if (uionModule.getUnionInfo(item.iGroupId) == null) {
            uionModule = CoreModuleHolder.getInstance().getUnionModule();
            uionModule.verifyMember(item.iGroupId, getAccountName(), "",
                    new ResultCallback(getApiRecycler()) {
                        @Override
                        public void onResult(int resultCode, Object data) {
                            VerifyChatRoomMemberResponse verifyChatRoomMemberResponse = (VerifyChatRoomMemberResponse) data;
                            // A null response is dropped without any callback, whatever the result
                            // code.
                            if (verifyChatRoomMemberResponse != null) {
                                if (resultCode == 0) {
                                    // On success the item's name, image urls and member count
                                    // (converted with ValueUtils.parseLong) are saved as a
                                    // UnionInfo. Later getUnionInfo checks therefore see the group
                                    // as known.
                                    UnionInfo joinInfo = new UnionInfo();
                                    joinInfo.setUnionId(item.iGroupId);
                                    joinInfo.setPcChatRoomName(item.pcRoomName);
                                    joinInfo.setPcSmallBgImgUrl(item.pcSmallImgUrl);
                                    joinInfo.setPcBigBgImgUrl(item.pcBigImgUrl);
                                    joinInfo.setIRoomMemberCount(ValueUtils.parseLong(item.iMemberCount));
                                    CoreModuleHolder.getInstance().getUnionModule().saveUnionInfo(joinInfo);
                                    if (listener != null) {
                                        // Success is reported as onAliasUpdated, with the group id
                                        // turned into a string and the room name.
                                        listener.onAliasUpdated(String.valueOf(item.iGroupId), item.pcRoomName);
                                    }
                                } else {
                                    if (listener != null) {
                                        // A rejected join is reported through onLeaveResult with
                                        // the code.
                                        listener.onLeaveResult(resultCode);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Unlike joinGroup, this sends the caller's reason even when the group is already stored
     * locally. It saves nothing and forwards any non-null response to onVerifyResult, whatever the
     * result code.
     */
    public void sendJoinRequest(final SearchGroupsItem item, String reason) {
        UnionModule uionModule = CoreModuleHolder.getInstance().getUnionModule();
        uionModule.verifyMember(item.iGroupId, getAccountName(), reason,
                new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int resultCode, Object data) {
                        VerifyChatRoomMemberResponse verifyChatRoomMemberResponse = (VerifyChatRoomMemberResponse) data;
                        if (verifyChatRoomMemberResponse != null) {
                            listener.onVerifyResult(resultCode, verifyChatRoomMemberResponse);
                        }
                    }
                });
    }

    /**
     * Returns false when there is no account info, instead of reading the flag.
     */
    public static boolean isBlackListed() {
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        return account != null && account.isBlackListed();
    }

    /**
     * Whether the logged-in account is on the blacklist, which bars it from joining groups.
     */
    public boolean isBlacklist() {
        // An instance form of the static check, for callers that hold a presenter.
        return isBlackListed();
    }
}
