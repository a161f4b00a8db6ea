/*
 * Plugs NinePatchDownsampler into Glide's InputStream decoding path, forwarding both the handles
 * check and the decode call unchanged. The result is a NinePatchDrawable resource, or null when
 * the stream is not a nine-patch.
 */
package ninepatch.decode;

import android.graphics.drawable.NinePatchDrawable;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;
import java.io.InputStream;

public class NinePatchStreamDecoder implements ResourceDecoder<InputStream, NinePatchDrawable> {
    public final NinePatchDownsampler decoder;

    public NinePatchStreamDecoder(NinePatchDownsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // The downsampler answers true for every stream, so this decoder claims any InputStream
        // source and leaves rejection to decode.
        return decoder.handlesStream(source);
    }

    @Override
    public Resource<NinePatchDrawable> decode(@NonNull InputStream source, int width, int height,
                                              @NonNull Options options)
            throws IOException {
        return decoder.decode(source, width, height, options);
    }
}
