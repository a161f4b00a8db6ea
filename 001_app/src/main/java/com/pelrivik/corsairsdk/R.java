package com.pelrivik.corsairsdk;

public final class R {
    public static final class string {
        /** The resource identifier for the app_name string. */
        public static final int app_name = 2131168759;
    }
}
