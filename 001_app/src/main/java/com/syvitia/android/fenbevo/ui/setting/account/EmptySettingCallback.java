/*
 * No-op GeneralSettingPresenter.Callback; subclasses can override only onSuccess and onError,
 * because the no-disturb and cache handlers are final.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

public class EmptySettingCallback implements GeneralSettingPresenter.Callback {
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int error) {

    }

    @Override
    public final void onNoDisturbChecked(boolean checked) {

    }

    @Override
    public final void onCacheCleared() {

    }

    @Override
    public final void onCacheSizeLoaded(String size) {

    }
}
