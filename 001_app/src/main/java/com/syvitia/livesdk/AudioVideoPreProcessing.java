/*
 * Bridges the apm-vapi native library and a Java listener. registerPreProcessing and
 * deregisterPreProcessing call straight into the native methods. The private VM_ methods pass
 * record, playback and mixed audio buffers to the callback when one is set, while the
 * before-mixing and video methods ignore their data. The native getters report the sample rate,
 * channel count and bytes per sample of each stream.
 */
package com.syvitia.livesdk;

public class AudioVideoPreProcessing {
	/**
	 * May be null; each forwarding method checks it before calling, so buffers arriving without a
	 * listener are dropped.
	 */
	public IAgoraDataCallback callback;

	static {
		System.loadLibrary("apm-vapi");
	}

	private void VM_onMixedAudioData(byte[] data) {
		if (callback != null)
			callback.onMixedAudioData(data);
	}

	private void VM_onPlaybackAudioData(byte[] data) {
		if (callback != null)
			callback.onPlaybackAudioData(data);
	}

	private void VM_onPlaybackAudioDataBeforeMixing(byte[] data) {
	}

	private void VM_onRecordAudioData(byte[] data) {
		if (callback != null)
			callback.onRecordAudioData(data);
	}

	private void VM_onVideoData(byte[] data,int ychannel,int uchannel) {
	}

	public native void doDeregisterPreProcessing();

	public native void doRegisterPreProcessing();

	public final void deregisterPreProcessing() {
		doDeregisterPreProcessing();
	}

	public final void registerPreProcessing() {
		doRegisterPreProcessing();
	}

	/**
	 * Replaces any earlier listener; passing null stops forwarding.
	 */
	public void set_callback(IAgoraDataCallback callback) {
		this.callback = callback;
	}

	public native int getMixedAudioBytesPerSample();

	public native int getMixedAudioChannels();

	public native int getMixedAudioSampleRate();

	public native int getPlaybackAudioBytesPerSample();

	public native int getPlaybackAudioChannels();

	public native int getPlaybackAudioSampleRate();

	public native int getRecordAudioBytesPerSample();

	public native int getRecordAudioChannels();

	public native int getRecordAudioSampleRate();

}
