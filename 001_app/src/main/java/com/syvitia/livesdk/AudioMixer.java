/*
 * Declares native mixing entry points from the apm-vapi library, which the static block loads when
 * the class is first initialised.
 */
package com.syvitia.livesdk;

public class AudioMixer {

	static {
		System.loadLibrary("apm-vapi");
	}

	public native int get_mixed_audio(byte[] data);
	public native int init_filters(int samplerate, int channels, int samples,
			int frames, int filterid1, int filterid2);
	public native int uninit_filters();
	public native int write_src1(byte[] data, int ret);
	public native int write_src2(byte[] data, int ret);
}
