/*
 * Listener for the war-fire alarm dialog. The confirm button opens the emoticon panel through the
 * fragment's input callback, but only when that callback is set. The other two buttons do nothing.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import app.union.member.AlarmDialog;

final class MediaFragment$6 implements AlarmDialog.AlarmDialogListener {
    final MediaFragment fragment;

    MediaFragment$6(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOkClick() {
        if (fragment.bottomCallback != null) {
            fragment.bottomCallback.onEmoticonPanelOpen();
        }
    }

    @Override
    public final void onNaturalClick() {
    }

    @Override
    public final void onNegativeClick() {
    }
}
