/*
 * Handler bound to a given Looper. For any message it runs the session's recording check, but only
 * while the session reports a check as pending; the message content is ignored.
 */
package app.screenrecord.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordingSession;

public class RecordingCheckHandler extends Handler {

    public final RecordingSession session;

    public RecordingCheckHandler(RecordingSession session, Looper looper) {
        super(looper);
        this.session = session;
    }

    @Override
    public void handleMessage(Message message) {
        if (RecordingSession.isRecordCheckPending(session)) {
            RecordingSession.checkRecording(session);
        }
    }

}
