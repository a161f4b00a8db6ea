/*
 * Group avatar load callback that holds the CapturePresenter it was built with and declares no
 * methods of its own.
 */
package com.syvitia.android.fenbevo.ui.qrcode.group;

import com.syvitia.android.fenbevo.utils.GroupAvatarLoader;

public final class CapturePresenterCallback implements GroupAvatarLoader.AvatarLoadCallback {
    final CapturePresenter presenter;

    public CapturePresenterCallback(CapturePresenter presenter) {
        this.presenter = presenter;
    }
}
