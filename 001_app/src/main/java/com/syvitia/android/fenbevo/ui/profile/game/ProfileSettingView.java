/*
 * Contract for profile settings: the view formats and validates remark text and toggles
 * notifications, returning a boolean, while the nested callback receives remark, description and
 * URL errors, field updates, an index-of-total count, notify and block changes and save success.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface ProfileSettingView extends ActivityPresenter {
    String getRemarkText(String text);

    boolean isRemarkValid(String remark);
    boolean isRemarkEmpty(String remark);
    boolean setNotifyEnabled(boolean enabled);

    interface ProfileSettingCallback {
        void onRemarkError(String msg);
        void onDescError(String msg);
        void onUrlError(String msg);
        void onFieldUpdated(String field, String value);
        void onCountUpdated(int index, int total);
        void onNotifyChanged(boolean changed);
        void onBlockChanged(boolean changed);
        void onSaveSuccess();
    }
}
