package com.syvitia.android.fenbevo.ui.photo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The GIF decoder is a native library that does not load under Robolectric (robolectric.properties
 * sets this shadow for every test): it refuses every file, as the real one refuses data that is no
 * GIF; the tests' pictures are PNGs.
 */
@Implements(GifDrawable.class)
public class ShadowGifDrawable {
    @Implementation
    protected void __constructor__(File file) throws IOException {
        throw new IOException("not a GIF: " + file);
    }
}
