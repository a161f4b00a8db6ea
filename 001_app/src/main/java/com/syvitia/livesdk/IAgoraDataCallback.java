/*
 * Receives mixed, playback and recorded audio buffers forwarded by AudioVideoPreProcessing.
 */
package com.syvitia.livesdk;

public interface IAgoraDataCallback {

	public void onMixedAudioData(byte[] data);

	public void onPlaybackAudioData(byte[] data);

	public void onRecordAudioData(byte[] data);
}
