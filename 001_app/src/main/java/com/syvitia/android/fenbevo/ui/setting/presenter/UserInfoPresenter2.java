package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.callback.common.SettingListener;
import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

public final class UserInfoPresenter2 extends BaseSettingPresenter {
    public UserInfo userInfo;
    UserInfoView view;

    public UserInfoPresenter2(UserInfoView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onActivityReady() {
        super.registerModule(CoreModuleHolder.getInstance().getContactGroupModule(), new GroupCallbackAdapter() {
            @Override
            public final void onGroupError(int errCode) {
                if (view != null) {
                    view.onError(errCode);
                }
            }

            @Override
            public final void onGroupsChanged(List<String> list) {
                if (view != null) {
                    view.onUserInfoLoaded(userInfo);
                }
            }
        }, 0);
        // The push module gets an anonymous SettingListener that overrides nothing.
        super.registerModule(CoreModuleHolder.getInstance().getPushModule(), new SettingListener() {},
                0);
    }

    public interface UserInfoView {
        void onError(int errCode);

        void onUserInfoLoaded(UserInfo userInfo);
    }
}
