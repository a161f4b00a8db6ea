/*
 * An AvatarLoader callback that only stores the presenter that createAvatarCallback creates it
 * for.
 */
package com.syvitia.android.fenbevo.ui.qrcode.login;

import com.syvitia.android.fenbevo.utils.AvatarLoader;

public final class QrLoginPresenter$3 implements AvatarLoader.AvatarLoadCallback {
    final QrLoginPresenter this$0;

    public QrLoginPresenter$3(QrLoginPresenter presenter) {
        this$0 = presenter;
    }
}
