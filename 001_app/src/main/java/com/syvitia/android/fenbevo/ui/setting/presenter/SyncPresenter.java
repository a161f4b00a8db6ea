/*
 * Runs a settings sync through the push module and reports success, or the error code, to a
 * SyncCallback.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;

public final class SyncPresenter extends BaseSettingPresenter {

    SyncCallback listener;
    public SyncPresenter(SyncCallback cb) {
        listener = cb;
    }

    public void syncData(int iGetType, boolean isSyncFriend) {
        // Returns without any callback when the presenter is not ready.
        if (!isReadyToUse(true)) {
            return;
        }
        CoreModuleHolder.getInstance().getPushModule().syncSingleSetting(4, true, new ResultCallback(getApiRecycler()){
            @Override
            public void onResult(int errCode, Object data) {
                // A null listener drops the result for both outcomes.
                if (listener != null) {
                    if (errCode == 0) {
                        listener.onSyncSuccess();
                    } else {
                        listener.onSyncError(errCode);
                    }
                }
            }
        });
    }

    public interface SyncCallback{
        void onSyncSuccess();
        void onSyncError(int iErrCode);
    }
}
