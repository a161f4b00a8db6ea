/*
 * Backs a group QR-code capture screen. enterGroup checks whether the current account is already a
 * member of the scanned group. If it is not, enterGroup asks the IM core for the group's profile
 * and reports the outcome to a CaptureView. loadData subscribes to group contact changes and
 * forwards each update and each sync completion to the same view. The view field is the only
 * shared state, and every callback checks it for null, so a null view silently drops results.
 */
package com.syvitia.android.fenbevo.ui.qrcode.group;

import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.response.GetGroupProfileResponse;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.listener.group.GroupListener;
import com.syvitia.im.core.module.contact.GroupContactManager;

public final class CapturePresenter extends BasePresenter {
    /**
     * Receiver for all results. It is assigned only in the constructor and null-checked on each
     * callback.
     */
    CaptureView view;

    public CapturePresenter(CaptureView capturePopView) {
        this.view = capturePopView;
    }

    /**
     * Returns true when the user is already a member or a profile request was sent, and false only
     * when isReadyToRequest(true) refuses. The profile itself arrives later through onGroupProfile
     * or onError, not in the return value.
     */
    public final boolean enterGroup(final long groupId, final String codeUrls, final long inviterUserId) {
        boolean isInGroup = false;
        boolean isRequested = false;
        String userName = ImCore.getInstance().getCurrentAccount().getUserName();
        GroupContactManager groupContactManager = ImCore.getInstance().getGroupContactManager();
        // Membership needs both cached group info and a member entry under the current user name;
        // if either is missing, the user counts as not in the group.
        if (groupContactManager.getGroupInfo(groupId) != null && groupContactManager.getGroupMember(groupId, userName, false) != null) {
            isInGroup = true;
        }
        if (isInGroup) {
            if (this.view != null) {
                this.view.onAlreadyInGroup();
            }
        } else if (isReadyToRequest(true)) {
            ImCore.getInstance().getGroupContactManager();
            GroupContactManager.getGroupProfile(groupId, 1, inviterUserId, new ResultListener(getModule()) {
                @Override
                public final void onData(int retCode, Object data) {
                    GetGroupProfileResponse response = (GetGroupProfileResponse) data;
                    if (CapturePresenter.this.view == null) {
                        return;
                    }
                    // A nonzero retCode is passed to the view unchanged and no profile is built.
                    if (retCode != 0) {
                        CapturePresenter.this.view.onError(retCode);
                        return;
                    }
                    // At most 20 member avatars, comma separated
                    int userNum = 20;
                    StringBuilder userBuilder = new StringBuilder();
                    for (MemberResp memberResp : response.ptMemberList) {
                        // The first URL is appended bare and each later one gets a leading comma
                        // until the counter reaches zero; any further members are skipped. For
                        // three members a, b and c, the result is "a,b,c".
                        if (userNum == 20) {
                            userBuilder.append(memberResp.tSmallHeadImgUrl);
                            userNum--;
                        } else if (userNum > 0) {
                            userBuilder.append(",");
                            userBuilder.append(memberResp.tSmallHeadImgUrl);
                            userNum--;
                        }
                    }
                    CapturePresenter.this.view.onGroupProfile(groupId, codeUrls, inviterUserId, response.tGroupInfo.pcTopic, response.iMemberCount, userBuilder.toString());
                }
            });
            isRequested = true;
        }
        return isInGroup || isRequested;
    }

    public interface CaptureView {
        void onAlreadyInGroup();

        void onError(int retCode);

        void onGroupProfile(long groupId, String codeUrls, long inviterUserId, String topic, long memberCount, String headImgUrls);

        void onGroupUpdated(int modifyType, String groupId, int logicType);

        void onSyncDone();
    }

    public final void loadData() {
        // Registers the listener with the group contact manager through the base presenter's
        // addTask, with 0 as the last argument. Events reach the view only while it is non-null.
        super.addTask(ImCore.getInstance().getGroupContactManager(), new GroupListener() {
            @Override
            public final void onGroupUpdated(int modifyType, String groupId, int logicType) {
                if (CapturePresenter.this.view != null) {
                    CapturePresenter.this.view.onGroupUpdated(modifyType, groupId, logicType);
                }
            }

            @Override
            public final void onSyncDone() {
                if (CapturePresenter.this.view != null) {
                    CapturePresenter.this.view.onSyncDone();
                }
            }
        }, 0);
    }
}
