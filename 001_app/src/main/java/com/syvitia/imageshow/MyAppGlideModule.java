/*
 * Supplies cache settings and component registrations to Glide. The builder method reads the cache
 * folder and both sizes from the ImageShow singleton, uses defaults where they are zero or empty,
 * and passes them to the builder. The registry method sends GlideUrl loads through the client from
 * HttpClientProvider and adds nine-patch decoding for InputStream and ByteBuffer data.
 */
package com.syvitia.imageshow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import d.c.a.c.a.c_2;
import d.c.a.d.b.b.i_2;
import com.bumptech.glide.Glide;
import d.c.a.f.a_2;
import d.c.a.f_2;
import internal.modules.base.util.storage.StoragePaths;
import internal.modules.imageshow.http.HttpClientProvider;
import internal.modules.imageshow.ninepatch.ByteBufferNinePatchDecoder;
import internal.modules.imageshow.ninepatch.NinePatchDecoder;
import internal.modules.imageshow.ninepatch.StreamNinePatchDecoder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class MyAppGlideModule extends a_2 {

    public final String TAG = MyAppGlideModule.class.getSimpleName();

    @Override
    public void a(Context context, f_2 builder) {
        String folderName = ImageShow.getInstance().diskCacheFolder;
        int cacheSize = ImageShow.getInstance().memoryCacheSize;
        int downloadSize = ImageShow.getInstance().diskCacheSize;
        // Zero falls back to 10 * 1024 * 1024 = 10485760 bytes; any other value, a negative one
        // included, is passed on unchanged.
        if (cacheSize == 0) {
            cacheSize = 10 * 1024 * 1024;
        }
        builder.a(new i_2(cacheSize));

        // TextUtils.isEmpty is true for both null and "", so either one falls back to
        // StoragePaths.getImageCacheDir().
        if (TextUtils.isEmpty(folderName)) {
            folderName = StoragePaths.getImageCacheDir();
        }
        // Zero falls back to 100 * 1024 * 1024 = 104857600 bytes.
        if (downloadSize == 0) {
            downloadSize = 100 * 1024 * 1024;
        }
        // 设置磁盘缓存大小
        builder.a(new d.c.a.d.b.b.e_2(folderName, downloadSize));
    }

    @Override
    public void a(Context context, Glide builder, Registry registry) {
        super.a(context, builder, registry);
        // replace drops any GlideUrl-to-InputStream loaders registered earlier, so network fetches
        // go through this client.
        registry.replace(GlideUrl.class, InputStream.class, new c_2.a_2(HttpClientProvider.getClient()));

        Class resourceClass = InputStream.class;
        Class transcodeClass = NinePatchDrawable.class;
        Resources res = context.getResources();
        // One NinePatchDecoder, built from the app Resources, is shared by the stream and buffer
        // decoders registered below.
        NinePatchDecoder transcoder = new NinePatchDecoder(res);
        registry.a(resourceClass, transcodeClass, new StreamNinePatchDecoder(transcoder));

        Class dataClass = ByteBuffer.class;
        registry.a(dataClass, transcodeClass, new ByteBufferNinePatchDecoder(transcoder));
    }

    @Override
    public boolean Fma() {
        return false;
    }
}
