package com.syvitia.android.fenbevo.ui.photo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The GIF decoder is a native library that does not load under Robolectric; for the tests' PNG
 * pictures it answers as the real one does for data that is no GIF: it refuses them.
 */
@Implements(GifDrawable.class)
public class ShadowGifDrawable {
    @Implementation
    protected void __constructor__(File file) throws IOException {
        throw new IOException("not a GIF: " + file);
    }
}
