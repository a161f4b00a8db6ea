/*
 * Forwards QR-scan results to a listener that may be null. onActivityReady registers a group
 * module callback that passes on load errors and session expiry. handleGroupQrScan answers from
 * the local group cache when the user is already a member, and otherwise fetches the group profile
 * asynchronously. loginByQrCode retries the QR login on a background task and then continues on
 * the UI thread.
 */
package com.syvitia.android.fenbevo.ui.qrcode.login;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.utils.AvatarLoader;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.response.GetGroupProfileResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.contact.GroupModule;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.LivePortResponse;

import java.util.concurrent.Callable;

/**
 * 二维码扫描：出去点击识别二维码之外其他类型二维码逻辑
 */
public final class QrLoginPresenter extends PresenterDelegate {

    /**
     * Every forwarding path checks this for null before calling it.
     */
    QrLoginListener listener;

    public QrLoginPresenter(QrLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getGroupModule(), new GroupInfoCallbackAdapter() {
            /**
             * 拉取群组信息消息返回
             */
            @Override
            public void onLoadError(int reqType, String reqMsg, int error) {
                if (listener != null) {
                    listener.onLoadError(reqType, reqMsg, error);
                }
            }

            @Override
            public void onSessionExpired() {
                if (listener != null) {
                    listener.onSessionExpired();
                }
            }
        }, 0);
    }

    /**
     * 点击进群
     *
     * @param groupId    群Id
     * @param qrCodeJson 二维码的源字符串
     * @param inviteId   群邀请Id
     * @return 是否已处理
     */
    public boolean handleGroupQrScan(final long groupId, final String qrCodeJson, final long inviteId) {
        String userName;
        GroupModule groupModule;

        // Requires a signed-in account: the account info is dereferenced here without a null
        // check.
        userName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        groupModule = CoreModuleHolder.getInstance().getGroupModule();
        // 自己是否已在群内
        if (groupModule.getGroupInfo(groupId) != null
                && groupModule.getGroupMember(groupId, userName, false) != null) {
            // Both the cached group and the user's own member entry must be found locally; then no
            // request is sent and true is returned.
            if (listener != null) {
                listener.onAlreadyInGroup();
            }
            return true;
        }

        // When not ready, false tells the caller that the scan was not handled, and the listener
        // hears nothing.
        if (!isReadyToUse(true)) {
            return false;
        }

        groupModule = CoreModuleHolder.getInstance().getGroupModule();
        // The profile arrives asynchronously, after this method has already returned true.
        groupModule.fetchGroupProfile(groupId, 1, inviteId, new ResultCallback<GetGroupProfileResponse>(getApiRecycler()) {
            @Override
            public void onResult(int isSuccess, GetGroupProfileResponse response) {
                if (listener != null) {
                    // A status of 0 means success; any other status is passed unchanged to
                    // onGroupInfoError.
                    if (isSuccess == 0) {
                        // i counts the avatar slots left: the first url goes in bare, the next 19
                        // each get a leading comma, and later members are skipped. With 25 members
                        // that gives 20 urls and 19 commas; an empty list gives an empty string.
                        int i = 20;
                        StringBuilder icons = new StringBuilder();
                        for (MemberResp memberResp : response.ptMemberList) {
                            if (i == 20) {
                                icons.append(memberResp.tSmallHeadImgUrl);
                                i--;
                            } else if (i > 0) {
                                icons.append(",").append(memberResp.tSmallHeadImgUrl);
                                i--;
                            }
                        }

                        // The member count comes from iMemberCount and not from the list, so it
                        // may differ from the number of urls.
                        listener.onGroupInfoLoaded(groupId, qrCodeJson, inviteId,
                                response.tGroupInfo.pcTopic, response.iMemberCount, icons.toString());
                    } else {
                        listener.onGroupInfoError(isSuccess);
                    }
                }
            }
        });

        return true;
    }

    /**
     * 扫码登录接口
     *
     * @param qrCode 扫码值
     */
    public void loginByQrCode(final String qrCode) {
        // 扫码登录
        Task.callInBackground(new Callable<LivePortResponse>() {
            @Override
            public LivePortResponse call() throws Exception {
                LivePortResponse response = null;
                AccountInfo accountInfo;
                AccountHelpInfo accountHelpInfo;
                // The account is read again on every try. If the account or its help info is gone,
                // the result is null even when an earlier try got a response.
                for (int i = 0; i < 3; ++i) {
                    accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                    if (accountInfo != null && (accountHelpInfo = accountInfo.getAccountHelpInfo()) != null) {
                        response = LiveCore.getInstance().searchQRLogin(qrCode, true, String.valueOf(accountHelpInfo.getUserId()), accountHelpInfo.getUserPwd());
                        // Any code other than -1 or 403 stops the retries; after three such codes
                        // the last one is returned.
                        if (response.result != -1 && response.result != 403) {
                            break;
                        }
                    } else {
                        response = null;
                        break;
                    }
                }

                return response;
            }

        }).continueWith(new Continuation<LivePortResponse, Object>() {
            @Override
            public Object then(Task<LivePortResponse> task) throws Exception {
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    /** The callback that AvatarLoader.loadAvatar takes for the group's avatar. */
    public AvatarLoader.AvatarLoadCallback createAvatarCallback() {
        // A new callback object is made on every call.
        return new QrLoginPresenter$3(this);
    }

    public interface QrLoginListener {
        void onLoadError(int reqType, String reqMsg, int error);

        void onSessionExpired();

        void onAlreadyInGroup();

        void onQrLoginFailed(int errorCode, String errorMsg, int type);

        void onGroupInfoError(int errorCode);

        /**
         * pcSmallHeadImgUrl receives the comma-joined list of at most 20 member avatar urls built
         * in handleGroupQrScan.
         */
        void onGroupInfoLoaded(long groupId, String qrCodeJson, long inviteId, String name, long iMemberCount, String pcSmallHeadImgUrl);
    }
}
