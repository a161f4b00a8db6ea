/*
 * Wraps a native resampler held as an opaque handle. The constructor gets the handle from init and
 * stores it in mNativeResampler, which resample and set_resampler pass into their native calls.
 * finalize hands the handle to the native finalizer.
 */
package com.syvitia.livesdk;

public class Resampler {

	static {
		System.loadLibrary("apm-vapi");
	}

	public long mNativeResampler = 0L;/* reference to native resampler */

	public Resampler() {
		mNativeResampler = init();
	}

	@Override
	public void finalize() {
		try {
			// The finally block makes super.finalize run even if the native release throws.
			finalizer(mNativeResampler);
		} finally {
			try {
				super.finalize();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public int resample(byte[] src, int ncs, byte[] dst, int ncd) {
		return native_resample(mNativeResampler, src, ncs, dst, ncd);
	}

	public int set_resampler(int sr, int ch, int ds, int cd, int qy) {
		return native_set_resampler(mNativeResampler, sr, ch, ds, cd, qy);
	}

	private native void finalizer(long i);

	private native long init();

	private native int native_resample(long i, byte[] j, int k, byte[] l, int m);

	private native int native_set_resampler(long i, int j, int k, int l, int m, int n);
}
