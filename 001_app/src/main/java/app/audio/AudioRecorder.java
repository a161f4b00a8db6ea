/*
 * Records microphone audio as AMR narrowband into a file the caller names, through a shared
 * singleton. start builds and starts a MediaRecorder only when none exists and nothing is
 * recording. stop hands teardown to a StopRecordTask posted on the handler from getInstance, which
 * releases the recorder and clears the recording flag. The amplitude getters read the live
 * recorder for level display and return 0 when there is none.
 */
package app.audio;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录音处理
 */
public class AudioRecorder implements MediaRecorder.OnErrorListener {
    public static AudioRecorder instance;
    public Handler mHandler;

    public MediaRecorder recorder = null;
    public long startTime;
    public double amplitude = 0;
    public boolean recording = false;

    public static MediaRecorder getRecorder(AudioRecorder audioRecorder) {
        return audioRecorder.recorder;
    }

    /**
     * The handler is replaced on every call. stop posts to it, so getInstance must have been given
     * a non-null handler before stop runs.
     */
    public static synchronized AudioRecorder getInstance(Handler handler) {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        instance.mHandler = handler;
        return instance;
    }

    public void delete(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * getMaxAmplitude reports the peak since its previous call, so this method and
     * getNormalizedAmplitude share one reading window. A peak of 16384 gives 16.384 here.
     */
    public double getAmplitude() {
        if (recorder != null) {
            return (recorder.getMaxAmplitude() / 1000.0);
        }
        return 0;
    }

    /**
     * Scales the peak by the 16-bit range, so a peak of 16384 gives 0.5.
     */
    public float getNormalizedAmplitude() {
        if (recorder != null) {
            return recorder.getMaxAmplitude() / 32768.0f;
        }

        return 0;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                // Returns the failed recorder to its idle state; the recording flag and the
                // recorder field stay as they are.
                mr.reset();
            } catch (IllegalStateException e) {
                LogUtils.error("stopRecord", LogHelper.getStackTraceString(e));
            } catch (Exception e) {
                LogUtils.error("stopRecord", LogHelper.getStackTraceString(e));
            }
        }
    }

    public void start(String filePath) {
        if (recording) return;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (recorder == null) {
            recorder = new MediaRecorder();
            // MediaRecorder needs the audio source, then the output format, then the encoder and
            // output file, all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioEncodingBitRate(100);
            recorder.setOutputFile(filePath);
            recorder.setOnErrorListener(this);

            try {
                recorder.prepare();
                recorder.start();
                recording = true;
                startTime = System.currentTimeMillis();
                amplitude = 0;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // A failed prepare or start leaves recording false, so the recorder is released
                // and set to null, and the next start builds a new one.
                if (!recording) {
                    recorder.release();
                    recorder = null;
                }
            }
        }
    }

    public void stop() {
        if (recorder == null || !recording) {
            return;
        }
        // 录音不足一秒时延迟停止
        int delay = System.currentTimeMillis() - startTime > 1000 ? 0 : 1000;
        mHandler.postDelayed(new StopRecordTask(this), delay);
    }

    public static MediaRecorder setRecorder(AudioRecorder audioRecorder, MediaRecorder recorder) {
        audioRecorder.recorder = recorder;
        return recorder;
    }

    public static boolean setRecording(AudioRecorder audioRecorder, boolean recording) {
        audioRecorder.recording = recording;
        return recording;
    }
}
