/*
 * Handler on a given Looper that reacts to message 100 in one of two ways: it reports a recording
 * error, or it prepares and starts the session's recording. Other message codes are ignored.
 */
package app.screenrecord.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.notify.NotifyCenter;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordingSession;

public class RecordingMessageHandler extends Handler {

    public final RecordingSession session;

    public RecordingMessageHandler(RecordingSession session, Looper looper) {
        super(looper);
        this.session = session;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 100: {
                // A nonzero arg1 is an error code passed to onRecordError, followed by a notice
                // post; the return skips preparing and starting.
                if (message.arg1 != 0) {
                    RecordingSession.onRecordError(session, message.arg1);
                    NotifyCenter.getSystemHelper(RecordingSession.getContext(session)).postNotice(4, "");
                    return;
                }

                PrefsConfig prefs = MingleConfig.getInstance();
                boolean isFirst = prefs.getBoolean("screen_record_first", true);
                // Both flags are read before prepareRecording. screen_record_open defaults to true
                // on Lollipop and later, and to false below.
                boolean isOpen = prefs.getBoolean("screen_record_open", Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
                RecordingSession.prepareRecording(session);
                // The first-run flag is cleared only when recording is also enabled, so with
                // screen_record_open false it stays true for later runs.
                if (isFirst && isOpen) {
                    prefs.putBoolean2("screen_record_first", false);
                    prefs.applyChanges();
                }
                RecordingSession.startRecording(session);
                break;
            }
            default:
                break;
        }
    }

}
