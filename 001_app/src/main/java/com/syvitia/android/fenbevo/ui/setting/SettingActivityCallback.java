/*
 * Applies GeneralSettingPresenter results to SettingActivity's views. Error, success and
 * cache-cleared results each pass false to showLoadingRes for the waiting message. Errors then go
 * through ErrorMessages, success redraws the setting views, and a cleared cache shows a long toast
 * and blanks the cache-size label. A loaded cache size fills that label.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.widget.Toast;

import com.syvitia.android.fenbevo.global.ErrorMessages;
import com.syvitia.android.fenbevo.ui.setting.account.GeneralSettingPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;

final class SettingActivityCallback implements GeneralSettingPresenter.Callback {

    final SettingActivity activity;

    SettingActivityCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int error) {
        activity.showLoadingRes(R.string.msg_waiting, false);
        ErrorMessages.showErrorIfNotSilent(error);
    }

    @Override
    public final void onSuccess() {
        activity.showLoadingRes(R.string.msg_waiting, false);
        activity.refreshSettingViews();
    }

    @Override
    public final void onCacheCleared() {
        activity.showLoadingRes(R.string.msg_waiting, false);
        ToastUtil.showStringRes(R.string.more_setting_cache_txt_suc, Toast.LENGTH_LONG);
        activity.cacheSizeText.setText("");
    }

    @Override
    public final void onNoDisturbChecked(boolean clearSuccess) {
        activity.showLoading(activity.getString(R.string.more_setting_cache_txt_clearing), false, true);
        // The loading message is shown whatever the value, but the toast appears only when
        // clearSuccess is true.
        if (clearSuccess) {
            ToastUtil.showShortRes(R.string.announcement_deletesuccess_txt);
        }
    }

    @Override
    public final void onCacheSizeLoaded(String cacheSize) {
        // A null size leaves the label blank, the same state onCacheCleared sets.
        if (cacheSize != null) {
            activity.cacheSizeText.setText(cacheSize);
        } else {
            activity.cacheSizeText.setText("");
        }
    }
}
