/*
 * Permission result handler for a voice record press that holds the touch event which triggered
 * the request. When all permissions are granted it starts recording, but only if that event was a
 * press-down; on a denial it flags a record error on the fragment and shows a one-button
 * microphone-access message.
 */
package app.chat.extend.listeners;

import android.util.Log;
import android.view.MotionEvent;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import app.ui.dialog.DialogFactory;

public class RecordPermissionListener extends PermissionCallback {

    public final VoiceFragemtForNotice fragment;

    public final MotionEvent event;

    public RecordPermissionListener(VoiceFragemtForNotice fragment, MotionEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onAllGranted() {
        Log.i("VoiceFragment", "onGranted: Read Storage");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The error flag is cleared before recording begins, so an earlier denial does not
            // carry over.
            VoiceFragemtForNotice.setRecordError(fragment, false);
            VoiceFragemtForNotice.getRecordButton(fragment).setImageResource(R.drawable.ic_notice_voice_processing);
            //开始录音
            VoiceFragemtForNotice.beginRecordingOf(fragment);
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.i("VoiceFragment", "onDenied: Write Storage: " + permission);
        VoiceFragemtForNotice.setRecordError(fragment, true);
        DialogFactory.createMessageResSingleButtonDialog(VoiceFragemtForNotice.getHostActivityOf(fragment),
                R.string.chat_txt_accessright_mic, R.string.btn_ok, null)
                .show();
    }
}
