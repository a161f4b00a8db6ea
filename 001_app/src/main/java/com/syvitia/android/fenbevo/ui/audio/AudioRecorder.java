/*
 * Holds the app's single MediaRecorder and its recording flag, with a helper to delete recorded
 * files. stop ends and releases the recorder only while it is marked as recording.
 */
package com.syvitia.android.fenbevo.ui.audio;

import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 录音
 */
public final class AudioRecorder {
    public MediaRecorder recorder = null;
    public double amplitude = 0.0;
    /**
     * stop acts only while this is true.
     */
    public boolean recording = false;
    private static AudioRecorder instance = null;

    private AudioRecorder() {}

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * Ignores empty paths and missing files; the result of delete is not checked.
     */
    public static void deleteFile(String filePathOrFileName) {
        if (!TextUtils.isEmpty(filePathOrFileName)) {
            File file = new File(filePathOrFileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public final void stop() {
        if (recorder != null && recording) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
                recording = false;
            }
            catch (Exception e) {
                Log.e("SoundRecorder", e.getMessage());
                recorder.reset();
                recorder.release();
                recording = false;
            }
        }
    }
}
