/*
 * Probes whether the microphone can really record by building a 44.1 kHz stereo 16-bit AudioRecord
 * in the shared static field, starting it, and reading back its recording state. The result is
 * true only when the state is RECORDSTATE_RECORDING, and the record is released and the field
 * cleared in both branches.
 */
package app.permission;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class MicrophoneChecker {
    public static  int audioSource = MediaRecorder.AudioSource.MIC;//音频输入-麦克风
    public static  int sampleRate = 44100;//采样率
    public static  int channelConfig = AudioFormat.CHANNEL_IN_STEREO;//双声道
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;//录音的格式
    public static int bufferSize = 0;
    public static AudioRecord audioRecord = null;

    public static boolean checkAudioRecordSupport(Context context) {
            bufferSize = 0;
            // getMinBufferSize picks the smallest buffer that these three settings allow.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            if (audioRecord == null) {
                audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
            }
            try{
                // startRecording throws IllegalStateException when the record failed to
                // initialize; that is only logged, and the state check below decides the result.
                audioRecord.startRecording();
            } catch (IllegalStateException e){
                e.printStackTrace();
            }
            // The instance is released after every check, so the next call creates a new one.
            if(audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING){
                audioRecord.release();
                audioRecord = null;
                return false;
            } else {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                return true;
            }
    }
}
