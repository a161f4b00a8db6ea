/*
 * Loads recommended groups in two sections, focus and other, and handles joining them, reporting
 * to a RecommendGroupCallback. queryRecommendGroups sends a paged MM_QueryRecommendGroup request.
 * It turns each returned item into a GroupByRecommendBean marked with its section, its index flags
 * and whether it can still be added. It then passes the list and each section's next skip to the
 * listener. Joining goes through UnionModule.verifyMember as in GroupSearchPresenter, and a
 * UnionInfo is saved locally after a successful direct join.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.android.fenbevo.model.GroupByRecommendBean;
import com.syvitia.android.fenbevo.model.GroupByRecommendType;
import com.syvitia.android.fenbevo.ui.union.contract.RecommendGroupView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.im.core.request.QueryRecommendGroupsRequest;
import com.syvitia.android.im.core.response.QueryRecommendGroupsResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.union.QueryRecommendGroupsCallback;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class RecommendGroupsPresenter extends PresenterDelegate implements RecommendGroupView {

    RecommendGroupCallback listener;

    public RecommendGroupsPresenter(RecommendGroupCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns the current user name, or null with no account info. It is passed to verifyMember
     * unchanged.
     */
    private static String getAccountName() {
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        return account != null ? account.getUserName() : null;
    }

    /**
     * groupType 0 pages both sections with the same count and skip, 1 pages only focus groups, and
     * 2 pages only other groups. Any other value leaves the request's paging fields as
     * constructed.
     */
    public void queryRecommendGroups(int count, int skip, int groupType) {
        UnionModule uionModule = CoreModuleHolder.getInstance().getUnionModule();
        ResultCallback queryResultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(final int resultCode, Object data) {
                QueryRecommendGroupsResponse response = (QueryRecommendGroupsResponse) data;
                if (listener != null) {
                    if (resultCode == 0) {
                        List<GroupByRecommendBean> list = new ArrayList<>();
                        // Neither array is null-checked, so a successful response has to carry
                        // both ptFocusGroupList and ptOtherGroupList, even if empty.
                        for (int i = 0; i < response.ptFocusGroupList.length; i++) {
                            GroupByRecommendBean bean = new GroupByRecommendBean();
                            RecommendGroupsItem item = response.ptFocusGroupList[i];
                            bean.setType(GroupByRecommendType.FOCUS);
                            // Flags are set per section. For example, four focus items and two
                            // other items give firstIndex to focus 0 and other 0, and showMore
                            // only to focus 3.
                            if (i == 3) {
                                bean.setShowMore(true);
                            }
                            if (i == 0) {
                                bean.setFirstIndex(true);
                            }
                            // groups the user has not joined yet can be added
                            if (CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(item.iGroupId) == null) {
                                bean.setAdd(true);
                            }
                            bean.setRecommendGroupsItem(item);
                            list.add(bean);
                        }
                        for (int i = 0; i < response.ptOtherGroupList.length; i++) {
                            GroupByRecommendBean bean = new GroupByRecommendBean();
                            RecommendGroupsItem item = response.ptOtherGroupList[i];
                            bean.setType(GroupByRecommendType.OTHER);
                            if (i == 3) {
                                bean.setShowMore(true);
                            }
                            if (i == 0) {
                                bean.setFirstIndex(true);
                            }
                            // The add flag is fixed when the response arrives. A later join does
                            // not update beans already built, so it only changes after the list is
                            // queried again.
                            if (CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(item.iGroupId) == null) {
                                bean.setAdd(true);
                            }
                            bean.setRecommendGroupsItem(item);
                            list.add(bean);
                        }

                        // The next skip values come from the response, not from skip plus count,
                        // and are passed with the list.
                        listener.onRecommendLoaded(list, response.iFocusGroupNextSkip, response.iOtherGroupNextSkip);
                    } else {
                        // A failed query is reported through onLeaveResult with the code, and no
                        // list is delivered.
                        listener.onLeaveResult(resultCode);
                    }
                }
            }
        };

        QueryRecommendGroupsRequest request = new QueryRecommendGroupsRequest();
        if (groupType == 0) {
            request.iFocusGroupTake = count;
            request.iFocusGroupSkip = skip;
            request.iOtherGroupTake = count;
            request.iOtherGroupSkip = skip;
        } else if (groupType == 1) {
            request.iFocusGroupTake = count;
            request.iFocusGroupSkip = skip;
            request.iOtherGroupTake = 0;
            request.iOtherGroupSkip = 0;
        } else if (groupType == 2) {
            request.iFocusGroupTake = 0;
            request.iFocusGroupSkip = 0;
            request.iOtherGroupTake = count;
            request.iOtherGroupSkip = skip;
        }
        // The listener is reached only through queryResultCallback, which is wrapped in
        // QueryRecommendGroupsCallback together with the union module.
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryRecommendGroup, request,
                new QueryRecommendGroupsCallback(uionModule, queryResultCallback));
    }

    /**
     * Does nothing when a UnionInfo for the group already exists. Otherwise it sends verifyMember
     * with an empty reason.
     */
    public void joinRecommendGroup(final RecommendGroupsItem item) {
        UnionModule uionModule = CoreModuleHolder.getInstance().getUnionModule();

        if (uionModule.getUnionInfo(item.iGroupId) == null) {
            uionModule = CoreModuleHolder.getInstance().getUnionModule();
            uionModule.verifyMember(item.iGroupId, getAccountName(), "",
                    new ResultCallback(getApiRecycler()) {
                        @Override
                        public void onResult(int resultCode, Object data) {
                            VerifyChatRoomMemberResponse verifyChatRoomMemberResponse = (VerifyChatRoomMemberResponse) data;
                            // A null response is ignored for any result code.
                            if (verifyChatRoomMemberResponse != null) {
                                if (resultCode == 0) {
                                    // Storing the item's name, image urls and member count makes
                                    // later queryRecommendGroups results leave add unset for this
                                    // group.
                                    UnionInfo info = new UnionInfo();
                                    info.setUnionId(item.iGroupId);
                                    info.setPcChatRoomName(item.pcRoomName);
                                    info.setPcSmallBgImgUrl(item.pcSmallImgUrl);
                                    info.setPcBigBgImgUrl(item.pcBigImgUrl);
                                    info.setIRoomMemberCount(ValueUtils.parseLong(item.iMemberCount));
                                    CoreModuleHolder.getInstance().getUnionModule().saveUnionInfo(info);
                                    if (listener != null) {
                                        listener.onAliasUpdated(String.valueOf(item.iGroupId), item.pcRoomName);
                                    }
                                } else {
                                    if (listener != null) {
                                        // Failure goes to onJoinResult here, whereas
                                        // GroupSearchPresenter.joinGroup uses onLeaveResult.
                                        listener.onJoinResult(resultCode);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Sends the caller's reason whether or not the group is stored locally. Each non-null response
     * goes to onVerifyResult, and listener is not null-checked.
     */
    public void sendJoinRequest(final RecommendGroupsItem item, String reason) {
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
     * Reads the flag directly, so getAccountInfo() must be non-null here. isBlackListed4 returns
     * false when there is no account.
     */
    public static boolean isBlackListed() {
        return CoreModuleHolder.getInstance().getAccountInfo().isBlackListed();
    }

    /**
     * Whether the logged-in account is on the blacklist, which bars it from joining groups.
     */
    public boolean isBlackListed4() {
        AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
        return account != null && account.isBlackListed();
    }
}
