/*
 * Receives the result of the microphone permission request that the voice touch listener makes
 * when a press arrives without permission. On grant it starts recording as a direct press would,
 * but only if the stored touch event is a down; on denial it flags a record error and shows the
 * microphone-access dialog.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.view.MotionEvent;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;

final class RecordPermissionCallback extends PermissionCallback {
    private final MotionEvent event;
    private final VoiceRecordTouchListener listener;

    RecordPermissionCallback(VoiceRecordTouchListener listener, MotionEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void onPermissionsGranted() {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.mRecordError = false;
            listener.mPressButtonText.setText(R.string.chat_input_btn_releaseover);
            listener.startRecord();
        }
    }

    @Override
    public void onPermissionDenied(String name) {
        // The error flag sends a later release down the discard branch of handleTouchUp and stops
        // move events from updating the hint.
        listener.mRecordError = true;
        DialogUtils.createResMessageDialog(listener.mContext, R.string.chat_txt_accessright_mic, R.string.btn_ok, null).show();
    }
}
