package com.syvitia.livecore;

import com.syvitia.android.liveim.jni.JavaCallC;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's LiveSocket library is not loaded here: its address check hands the address on. */
@Implements(JavaCallC.class)
public class ShadowLiveSocket {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String CheckUrl(String url) {
        return url;
    }
}
