/*
 * Captures microphone audio as 44.1 kHz 16-bit mono PCM on a single-thread executor and pushes
 * each read buffer to the RTC engine held by GoLivePresenter. start() replaces the executor if an
 * earlier stop() shut it down, then submits one loop that runs until that executor is shut down.
 * stop() shuts the executor down and waits up to three seconds. While paused is set, the loop
 * keeps reading but sends zero-filled frames of the same length. stopped is false from start()
 * until the loop's finally block runs.
 */
package com.syvitia.app.live.ui.golive.push;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.livesdk.LiveCast;
import com.syvitia.rtc.RtcEngineApi;
import com.syvitia.util2.LogUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PushAudioRecorder {

    /**
     * Created lazily through getInstance with double-checked locking. The field is volatile so
     * other threads see a fully built instance.
     */
    public static volatile PushAudioRecorder instance = null;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private LiveCast liveCast;

    public volatile boolean paused = false;

    private boolean started = false;
    public volatile boolean stopped = true;

    public static PushAudioRecorder getInstance() {
        if (instance == null) {
            synchronized (PushAudioRecorder.class) {
                if (instance == null) {
                    instance = new PushAudioRecorder();
                }
            }
        }
        return instance;
    }

    public final void stop() {
        LogUtils.errorLink("PushRecordService  AudioThread stop");

        // shutdown() ends the capture loop, which checks isShutdown on each pass. The running task
        // is not interrupted.
        executor.shutdown();
        try {
            // Returns after at most three seconds even if the loop has not finished; the stopped
            // flag tells whether it has.
            executor.awaitTermination(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogUtils.errorLink("PushRecordService  AudioThread FrameRecorder.Exception" + e.getMessage());
        }

        LogUtils.errorLink("PushRecordService  AudioThread end");

    }

    public final void start() {
        LogUtils.errorLink("PushRecordService  AudioThread");

        liveCast = LiveCast.get_instance();
        // A shut-down executor cannot accept tasks, so start() after stop() needs a new one.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        LogUtils.errorLink("PushRecordService  AudioThread start");

        stopped = false;
        // Holds this run's executor, so the loop checks its own executor even if a later start()
        // replaces the field.
        final ExecutorService taskExecutor = executor;
        executor.submit(new Callable<Object>() {
            @Override
            public Object call() {
                LogUtils.errorLink("PushRecordService  AudioThread run");

                try {
                    // The minimum is queried for stereo input. It serves as the per-read chunk
                    // size and, times ten, as the recorder's internal buffer size.
                    int minBufferSize = AudioRecord.getMinBufferSize(
                            44100,
                            AudioFormat.CHANNEL_IN_STEREO,
                            AudioFormat.ENCODING_PCM_16BIT);
                    int bufferSize = minBufferSize * 10;
                    AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, bufferSize);

                    // If recording cannot start, the recorder is released before the exception
                    // propagates, and the finally block still sets stopped.
                    try {
                        audioRecord.startRecording();
                    } catch (RuntimeException e) {
                        audioRecord.release();
                        throw e;
                    }
                    // One heap buffer is reused for every read, and its backing array is handed
                    // straight to the engine.
                    ByteBuffer audioByteBuffer = ByteBuffer.allocate(minBufferSize);
                    while (!taskExecutor.isShutdown()) {
                        try {
                            audioByteBuffer.clear();

                            int bufferReadResult = audioRecord.read(audioByteBuffer.array(), 0, audioByteBuffer.capacity());

                            // The limit marks the valid bytes, so remaining() below equals the
                            // read count.
                            audioByteBuffer.limit(bufferReadResult);
                            if (bufferReadResult > 0) {
                                RtcEngineApi rtcEngine = GoLivePresenter.getInstance().rtcEngine;

                                // paused is volatile and may be changed from another thread
                                // between reads.
                                if (!paused) {
                                    if (rtcEngine != null) {
                                        rtcEngine.pushAudioFrame(audioByteBuffer.array(), bufferReadResult);
                                    }
                                } else {
                                    if (rtcEngine != null) {
                                        byte[] data = new byte[audioByteBuffer.remaining()];
                                        audioByteBuffer.get(data, 0, data.length);

                                        // 暂停时推送静音帧
                                        byte[] byteFrame = new byte[bufferReadResult];
                                        // A new byte array is all zeros, which is silence in
                                        // 16-bit PCM, and it matches the real read's length.
                                        rtcEngine.pushAudioFrame(byteFrame, bufferReadResult);
                                    }
                                }

                            } else {
                                // A zero or negative result is logged by the catch below, and the
                                // loop reads again on the next pass.
                                throw new Exception("recordAudio bufferReadResult <= 0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.errorLink("PushRecordService  AudioThread FrameRecorder.Exception" + e.getMessage());
                        }
                    }
                    // After the loop ends, the recorder is stopped and released only if it reports
                    // the initialized state.
                    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        audioRecord.stop();
                        audioRecord.release();
                    }

                } finally {
                    LogUtils.errorLink("PushRecordService  AudioThread stopClose");
                    // Runs on both normal exit and exception, so stopped is reset even when
                    // startRecording fails.
                    stopped = true;
                }

                return null;
            }
        });
    }


}
