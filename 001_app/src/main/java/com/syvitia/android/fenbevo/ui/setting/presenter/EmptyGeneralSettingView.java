package com.syvitia.android.fenbevo.ui.setting.presenter;

/**
 * No-op view. Only onSuccess and onError can be overridden, because the other callbacks are final.
 */
public class EmptyGeneralSettingView implements GeneralSettingPresenter.GeneralSettingView {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errCode) {
    }

    @Override
    public final void onSwitchLoaded(boolean isOpen) {
    }

    @Override
    public final void onCacheCleared() {
    }

    @Override
    public final void onCacheSizeLoaded(String cacheSize) {
    }
}
