/*
 * Resumes or abandons a voice press after the RECORD_AUDIO request that VoiceInputView.onPressDown
 * makes. When all permissions are granted and the stored event was a press, it repeats the last
 * steps of onPressDown, without the microphone check. On a denial it marks the start as failed and
 * shows the microphone-access dialog.
 */
package app.chat.extend.listeners;

import android.view.MotionEvent;

import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import app.ui.dialog.DialogFactory;

public class VoicePermissionCallback extends PermissionCallback {
    public final VoiceInputView inputView;
    public final MotionEvent touchEvent;

    public VoicePermissionCallback(VoiceInputView inputView, MotionEvent event) {
        super();
        this.inputView = inputView;
        touchEvent = event;
    }

    @Override
    public void onAllGranted() {
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            VoiceInputView.setStartFailed(inputView, false);
            VoiceInputView.getPromptText(inputView).setText(R.string.chat_input_btn_releaseover);
            VoiceInputView.prepareRecordingNow(inputView);
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        // With startFailed set, the next touch-up takes the discard branch of handleTouchUp.
        VoiceInputView.setStartFailed(inputView, true);
        DialogFactory.createMessageResSingleButtonDialog(VoiceInputView.getContext(inputView), R.string.chat_txt_accessright_mic, R.string.btn_ok, null).show();
    }
}
