/*
 * Backs a screen that shows one member of a union room. It holds the selected room id and the
 * member's user name, reads member, title and account data from the core union, account and
 * contact modules, and sends member changes to the union module. Call selectRoom and setUserName
 * before any lookup, because every query is keyed by mRoomId and mUserName, which start as 0 and
 * null. onActivityReady registers listeners, so a loaded member list, a room flag update or a
 * contact change reaches the view callback. Write operations report back through toasts, the view
 * callback, or a UnionEvent with action 1000 posted on the default EventBus.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.contract.UnionMemberView;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.module.system.AppUpdateModule;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class UnionMemberDetailPresenter extends PresenterDelegate implements UnionMemberView {
    /**
     * Receives all results for the view; most handlers skip it when it is null.
     */
    UnionMemberView.UnionMemberCallback callback;
    /**
     * Selected room, set by selectRoom; it is 0 until then, and getMemberLevel treats 0 as no
     * room.
     */
    long mRoomId;
    /**
     * User name of the member being shown, set by setUserName; it is compared with names from the
     * member list and from the signed-in account.
     */
    String mUserName;

    @Override
    public final void onActivityReady() {
        // Union listener: when a member list loads, the first entry whose user name equals
        // mUserName goes to the callback and the loop stops; when mUserName is empty nothing is
        // sent.
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {
            @Override
            public final void onMemberListLoaded(ArrayList<UnionMemberInfo> newListMemberInfo) {
                for (UnionMemberInfo entity : newListMemberInfo) {
                    if (!TextUtils.isEmpty(mUserName) && mUserName.equals(entity.getUserName()) && callback != null) {
                        callback.onMemberInfoLoaded(entity);
                        break;
                    }
                }
            }
            @Override
            public final void onUnionFlagsUpdated(ArrayList<Long> listRoomIds, List<Boolean> listDismisses) {
                // Any updated room id equal to mRoomId tells the view once that the member was
                // deleted, even if the id appears twice; the values in listDismisses are not read.
                for (Long roomId: listRoomIds) {
                    if (mRoomId == roomId && callback != null) {
                        callback.onMemberDeleted();
                        break;
                    }
                }
            }
        }, 0);
        // A contact module change triggers a fresh lookup through loadMemberData, so the view
        // refreshes from the module's current member record.
        super.registerModule(CoreModuleHolder.getInstance().getContactModule(), new GroupCallbackAdapter() {
            @Override
            public final void onDataChanged() {
                loadMemberData();
            }
        }, 0);
    }

    public UnionMemberDetailPresenter(UnionMemberView.UnionMemberCallback callback) {
        this.callback = callback;
        this.mUnbindJniOnPause = false;
    }

    @Override
    public final void selectRoom(long roomId) {
        this.mRoomId = roomId;
    }

    @Override
    public final long getRoomId() {
        return this.mRoomId;
    }

    @Override
    public final void setUserName(String userName) {
        this.mUserName = userName;
    }

    @Override
    public final String getUserName() {
        return this.mUserName;
    }

    @Override
    public final String getDisplayName() {
        // Each getter here looks up the member afresh by mRoomId and mUserName and returns null
        // when no record exists, so results follow the module's latest data.
        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(this.mRoomId, this.mUserName);
        return info != null ? info.getTDisplayName() : null;
    }

    @Override
    public final String getNickName() {
        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(this.mRoomId, this.mUserName);
        return info != null ? info.getNickName() : null;
    }

    @Override
    public final String getMemberTitle() {
        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(this.mRoomId, this.mUserName);
        // Returns the small head image URL that UnionUrlHelper builds from the member record.
        return info != null ? UnionUrlHelper.getMemberSmallHeadUrl(info) : null;
    }

    @Override
    public final String getMemberAlias() {
        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(this.mRoomId, this.mUserName);
        // Returns the big head image URL that UnionUrlHelper builds from the same record.
        return info != null ? UnionUrlHelper.getMemberBigHeadUrl(info) : null;
    }

    @Override
    public final int getMemberLevel() {
        List<UnionMemberTitle> list_my;
        // Counts the room's titles; a room id of 0 or a null title list gives 0, and three titles
        // give 3.
        if (this.mRoomId != 0 && (list_my = CoreModuleHolder.getInstance().getUnionModule().getTitleList(this.mRoomId)) != null) return list_my.size();
        return 0;
    }

    @Override
    public final boolean isMemberOwner() {
        // Checks whether the signed-in account owns the room, not whether mUserName does.
        return CoreModuleHolder.getInstance().getUnionModule().isUnionOwner(this.mRoomId, CoreModuleHolder.getInstance().getAccountModule().getUserName());
    }

    @Override
    public final boolean isMemberInvitable() {
        boolean isCheck = false;

        // Counts members whose role, derived from their flag, is 2, and returns true once that
        // count reaches the room's admin limit. With a limit of 3, three such members give true
        // and two give false. A null or empty member list returns false without reading the room
        // info.
        List<UnionMemberInfo> list = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(this.mRoomId);
        if (list != null && list.size() > 0) {
            int nAdminNum = 0;
            for (UnionMemberInfo info : list) {
                int nFlag = UnionModule.getMemberRole(info.getIFlag());
                // role 2 counts as an admin
                if (nFlag == 2) {
                    nAdminNum++;
                }
            }

            // The room info is dereferenced directly, so it must exist whenever the room has
            // members.
            if (nAdminNum >= CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(this.mRoomId).getIMaxAdminCount()) {
                isCheck = true;
            }
        }

        return isCheck;
    }

    @Override
    public final void loadMemberData() {
        // A found record goes to onMemberInfoLoaded; a missing one calls onMemberLoaded with no
        // data. With a null callback nothing happens.
        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(this.mRoomId, this.mUserName);
        if (info != null && callback != null) {
            callback.onMemberInfoLoaded(info);
        } else if (info == null && callback != null) {
            callback.onMemberLoaded();
        }
    }

    @Override
    public final int getMemberStatus() {
        int nRole = 0;
        // The role comes from the signed-in account's own record in this room, and stays 0 when
        // that account has no record.
        String sUserName = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName();
        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(this.mRoomId, sUserName);
        if (info != null) {
            nRole = UnionModule.getMemberRole(info.getIFlag());
        }
        return nRole;
    }

    @Override
    public final boolean isAdminMember() {
        String sUserName = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount().getUserName();
        // True only when the member shown is the signed-in account; an empty account name gives
        // false.
        return !TextUtils.isEmpty(sUserName) && sUserName.equals(mUserName);
    }

    @Override
    public final boolean isMemberVisible() {
        // Visibility is whether the contact module lists the shown member as a friend.
        return CoreModuleHolder.getInstance().getContactModule().isFriend(mUserName);
    }

    @Override
    public final boolean isMemberMuted() {
        boolean isMuted = false;

        String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        UnionModule module = CoreModuleHolder.getInstance().getUnionModule();
        // True only when the signed-in account is a room manager and the shown member is not a
        // union admin, and then either the member is not a manager or the signed-in account is
        // itself a union admin. A manager viewing a plain member gets true. A manager who is not
        // an admin, viewing another manager, gets false.
        if (module.isManager(mRoomId, userName)) {
            if (!module.isUnionAdmin(mRoomId, mUserName)) {
                if (!module.isManager(mRoomId, mUserName)) {
                    isMuted = true;
                } else if (module.isUnionAdmin(mRoomId, userName)) {
                    isMuted = true;
                }
            }
        }

        return isMuted;
    }

    @Override
    public final int getMemberRoleOf(long iFlag) {
        return UnionModule.getMemberRole(iFlag);
    }

    @Override
    public final boolean isSelfMember() {
        // equals is called on the account name, so that name must be non-null; a null mUserName
        // just gives false.
        return CoreModuleHolder.getInstance().getAccountModule().getUserName().equals(mUserName);
    }

    @Override
    public final void resetMemberState() {
        // Needs a stored record with a non-empty user name; otherwise it returns without sending
        // any request.
        UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(mRoomId, mUserName);
        if (unionMemberInfo == null || TextUtils.isEmpty(unionMemberInfo.getUserName())) {
            return;
        }
        // Sends the member's current flag with true to setMemberManager. On success it shows the
        // set-manager text, on failure the message for the error code. Either way it posts a
        // UnionEvent with action 1000.
        CoreModuleHolder.getInstance().getUnionModule().setMemberManager(mRoomId, mUserName, unionMemberInfo.getIFlag(), true, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int nErrCode, Object userData) {
                String sTips;
                if (nErrCode == 0) {
                    sTips = getAppContext().getString(R.string.group_profile_gcard_txt_setmanasuccess);
                } else {
                    sTips = ErrorMessages.getErrorMessage(nErrCode);
                }
                if (!TextUtils.isEmpty(sTips)) {
                    ToastUtil.showText(sTips);
                }
                UnionEvent event = new UnionEvent();
                event.action = 1000;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public final void quitUnion() {
        UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(mRoomId, mUserName);
        if (unionMemberInfo == null || TextUtils.isEmpty(unionMemberInfo.getUserName())) {
            return;
        }
        // Same flow as resetMemberState, but it sends flag 0 with false and shows the
        // cancel-manager text on success.
        CoreModuleHolder.getInstance().getUnionModule().setMemberManager(mRoomId, mUserName, 0L, false, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int nErrCode, Object userData) {
                String sTips;
                if (nErrCode == 0) {
                    sTips = getAppContext().getString(R.string.group_profile_gcard_txt_cancelmanasuccess);
                } else {
                    sTips = ErrorMessages.getErrorMessage(nErrCode);
                }
                if (!TextUtils.isEmpty(sTips)) {
                    ToastUtil.showText(sTips);
                }
                UnionEvent event = new UnionEvent();
                event.action = 1000;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public final void kickMember() {
        UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(mRoomId, mUserName);
        if (unionMemberInfo == null || TextUtils.isEmpty(unionMemberInfo.getUserName())) {
            return;
        }
        // deleteMembers takes a list, so the single user name is wrapped in one; that name comes
        // from the stored record, not from mUserName.
        ArrayList<String> lstUserName = new ArrayList<>();
        lstUserName.add(unionMemberInfo.getUserName());
        CoreModuleHolder.getInstance().getUnionModule().deleteMembers(mRoomId, lstUserName, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int code, Object userData) {
                String tips;
                if (code == 0) {
                    tips = getAppContext().getString(R.string.group_profile_gcard_txt_excludesuccess);
                    if (callback != null) {
                        // On success the view gets onMemberLoaded, the same call loadMemberData
                        // makes when no record is found.
                        callback.onMemberLoaded();
                    }
                } else {
                    tips = ErrorMessages.getErrorMessage(code);
                }
                if (!TextUtils.isEmpty(tips)) {
                    ToastUtil.showText(tips);
                }
                UnionEvent event = new UnionEvent();
                event.action = 1000;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public final void setNickName(String nickName) {
        UnionModule module = CoreModuleHolder.getInstance().getUnionModule();
        ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int nErrCode, Object userData) {
                UnionEvent event = new UnionEvent();
                event.action = 1000;
                // subAction carries the outcome to listeners: 0 on success, -1 after the error
                // toast. The event is posted in both cases.
                if (nErrCode == 0) {
                    event.subAction = 0;
                    EventBus.getDefault().post(event);
                }
                else {
                    String tips = ErrorMessages.getErrorMessage(nErrCode);
                    if (!TextUtils.isEmpty(tips)) {
                        ToastUtil.showText(tips);
                    }
                    event.subAction = -1;
                    EventBus.getDefault().post(event);
                }
            }
        };
        ArrayList<UnionMemberReq> list = new ArrayList<>();
        UnionMemberReq req = new UnionMemberReq();
        req.userName = mUserName;
        req.displayName = nickName;
        list.add(req);
        // Sends one request carrying the new display name to the room, with flag value 2.
        module.setMemberRoomFlag(mRoomId, 2L, list, resultCallback);
    }

    @Override
    public final void setAllowInvite(final boolean allowInvite) {
        // iFlag becomes the request's iShutUpTime: 21600 when allowInvite is true, 0 otherwise. It
        // is sent with flag value 64.
        long iFlag = 0;
        if (allowInvite) {
            // 21600 s = 6 hours
            iFlag = 21600L;
        }

        UnionModule module = CoreModuleHolder.getInstance().getUnionModule();
        ResultCallback resultCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int nErrCode, Object userData) {
                // Results go straight to the callback: an error code to onMemberError, and success
                // to onAdminChanged with the requested value.
                if (nErrCode != 0) {
                    callback.onMemberError(nErrCode);
                } else {
                    callback.onAdminChanged(allowInvite);
                }
            }
        };
        ArrayList<UnionMemberReq> list = new ArrayList<>();
        UnionMemberReq req = new UnionMemberReq();
        req.userName = mUserName;
        req.iShutUpTime = iFlag;
        list.add(req);
        module.setMemberRoomFlag(mRoomId, 64L, list, resultCallback);
    }

    @Override
    public final void dismissMember() {
        // Only posts a UnionEvent with action 1000; no module call is made.
        UnionEvent eventMemberInfo = new UnionEvent();
        eventMemberInfo.action = 1000;
        EventBus.getDefault().post(eventMemberInfo);
    }

    @Override
    public final String getMemberNote() {
        // Returns the fixed string "6" for any room or member.
        return "6";
    }

    @Override
    public final String getUnionName() {
        // The room info is dereferenced directly, so the union module must know this room.
        return CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(this.mRoomId).getPcChatRoomName();
    }

    @Override
    public final void updateMemberInfo(long roomId, String headImgUrl, String bgImgUrl) {
        // Passes bgImgUrl ahead of headImgUrl to setMyGroupHeadImg, and the empty handler ignores
        // the result.
        CoreModuleHolder.getInstance().getUnionModule().setMyGroupHeadImg(roomId, bgImgUrl, headImgUrl, new ResultCallback(null) {
            @Override
            public final void onResult(int code, Object userData) {
            }
        });
    }

    @Override
    public final boolean isMemberBanned() {
        boolean isBanned = false;

        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(mRoomId, mUserName);
        if (info != null) {
            // The local check uses device time in seconds: the member is banned while now minus
            // the mute start is below the mute length. With start 1000 and length 600, now 1500
            // gives 500 < 600, so banned; now 1700 gives 700, so not banned. The return value
            // comes from this check.
            final long curTime = System.currentTimeMillis() / 1000;
            final AppUpdateModule updateModule = CoreModuleHolder.getInstance().getAppUpdateModule();
            // re-check against the server clock once it arrives
            updateModule.getServerTime(new ResultCallback(getApiRecycler()) {
                @Override
                public final void onResult(int code, Object userData) {
                    // The server time arrives later and reruns the same test on a freshly read
                    // record, sending the result to onAdminChanged. A failed call or a null time
                    // sends nothing.
                    Long serverTime = (Long) userData;
                    if (code == 0 && serverTime != null) {
                        UnionMemberInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(mRoomId, mUserName);
                        if (info != null) {
                            boolean isBanned = serverTime - info.getIShutUpTime() < info.getIShutUpSeconds();
                            callback.onAdminChanged(isBanned);
                        }
                    }
                }
            });

            if (curTime - info.getIShutUpTime() < info.getIShutUpSeconds()) {
                isBanned = true;
            }
        }

        return isBanned;
    }
}
