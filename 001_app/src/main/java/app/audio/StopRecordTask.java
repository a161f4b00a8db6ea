/*
 * Stops and releases the recorder of an AudioRecorder when run from the handler after
 * AudioRecorder.stop. It then clears the recorder field and the recording flag so a later start
 * can build a new recorder.
 */
package app.audio;

import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

public class StopRecordTask implements Runnable {
    public final AudioRecorder audioRecorder;

    public StopRecordTask(AudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    @Override
    public void run() {
        try {
            // The error listener is removed first so onError cannot reset the recorder during
            // teardown.
            AudioRecorder.getRecorder(audioRecorder).setOnErrorListener(null);
            AudioRecorder.getRecorder(audioRecorder).stop();
            AudioRecorder.getRecorder(audioRecorder).release();
        } catch (IllegalStateException e) {
            LogUtils.error("stopRecord", LogHelper.getStackTraceString(e));
            AudioRecorder.getRecorder(audioRecorder).release();
        } catch (Exception e) {
            LogUtils.error("stopRecord", LogHelper.getStackTraceString(e));
            if (AudioRecorder.getRecorder(audioRecorder) != null) {
                AudioRecorder.getRecorder(audioRecorder).reset();
                AudioRecorder.getRecorder(audioRecorder).release();
                AudioRecorder.setRecording(audioRecorder, false);
            }
        }
        AudioRecorder.setRecorder(audioRecorder, null);
        AudioRecorder.setRecording(audioRecorder, false);
    }
}
