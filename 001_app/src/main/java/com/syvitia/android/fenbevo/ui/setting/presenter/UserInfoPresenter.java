package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;

/**
 * 个人资料
 */
public final class UserInfoPresenter extends BaseSettingPresenter {

    /**
     * Package-visible so PasswordSettingCallback can report save results through it.
     */
    UserInfoCallback listener;
    public String selectedValue;
    /** The new password of a change in flight, as typed. */
    public String pendingNewPwd;

    public UserInfoPresenter(UserInfoCallback cb) {
        listener = cb;

    }

    @Override
    public void onActivityReady() {
        // Passes the user-info module's change notifications (its data changed) on to the
        // listener. Nothing is forwarded while the listener is null.
        super.registerModule(CoreModuleHolder.getInstance().getUserInfoModule(), new GroupCallbackAdapter() {

            @Override
            public void onDataChanged() {
                if (listener != null) {
                    listener.onUserInfoChanged();
                }
            }
        }, 0);
    }


    public interface UserInfoCallback {

        /**
         * 修改资料
         */
        void onUserInfoChanged();


        /**
         * 保存OK
         */
        void onSaved();

        /**
         * 保存失败
         */
        void onSaveError(int iErrCode);

    }
}
