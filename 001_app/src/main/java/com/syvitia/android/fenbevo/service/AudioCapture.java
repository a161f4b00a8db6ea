package com.syvitia.android.fenbevo.service;

import android.media.audiofx.Visualizer;
import android.util.Log;

/**
 * Reads the waveform of an audio session through a Visualizer, for the level bars of the voice
 * record hint. visualizer stays null when the device refuses one; the caller then shows emptyData.
 */
public final class AudioCapture {

    public Visualizer visualizer;
    /** When the visualizer was last enabled. */
    public long startTime;
    /** The last waveform, 8-bit unsigned samples centred on 128. */
    public final byte[] rawData;
    /** Room for the caller's centred levels, one per sample. */
    public final int[] formattedData;
    /** All-zero levels for when no waveform could be read. */
    public final int[] emptyData;

    public AudioCapture(int audioSessionId, int captureSize) {
        rawData = new byte[captureSize];
        formattedData = new int[captureSize];
        emptyData = new int[captureSize];
        try {
            visualizer = new Visualizer(audioSessionId);
            visualizer.setCaptureSize(captureSize);
        } catch (RuntimeException e) {
            Log.e("AudioCapture", "no visualizer for session " + audioSessionId + ": " + e.getMessage());
            if (visualizer != null) {
                visualizer.release();
            }
            visualizer = null;
        }
    }

    /** Reads the current waveform into rawData; false when the visualizer is missing, off or failed. */
    public boolean captureWaveform() {
        if (visualizer == null) {
            return false;
        }
        try {
            return visualizer.getEnabled() && visualizer.getWaveForm(rawData) == Visualizer.SUCCESS;
        } catch (IllegalStateException e) {
            Log.e("AudioCapture", "captureWaveform() IllegalStateException");
            return false;
        }
    }
}
