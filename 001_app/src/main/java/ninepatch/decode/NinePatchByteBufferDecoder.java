/*
 * Adapts NinePatchDownsampler to Glide's ByteBuffer decoding path. handles defers to the
 * downsampler's check. decode wraps the buffer in an InputStream and passes it to the same decode
 * routine that NinePatchStreamDecoder uses, so both source types yield a NinePatchDrawable
 * resource or null.
 */
package ninepatch.decode;

import android.graphics.drawable.NinePatchDrawable;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;

public class NinePatchByteBufferDecoder implements ResourceDecoder<ByteBuffer, NinePatchDrawable> {
    public final NinePatchDownsampler decoder;

    public NinePatchByteBufferDecoder(NinePatchDownsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        return decoder.handles(source);
    }

    @Override
    public Resource<NinePatchDrawable> decode(@NonNull ByteBuffer source, int width, int height,
                                              @NonNull Options options)
            throws IOException {
        // The stream reads the buffer's remaining bytes, which lets one decode routine serve both
        // source types.
        InputStream is = ByteBufferUtil.toStream(source);
        return decoder.decode(is, width, height, options);
    }
}
