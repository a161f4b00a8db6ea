package com.syvitia.im.core.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Checks whether a picked video may be sent as it is: only MP4 files are taken when the picker
 * was asked to restrict the format.
 */
public final class VideoFormatUtil {

    private static final String MP4_MIME = "video/mp4";

    /** The largest video (in MB) a picker takes when its caller names no limit. */
    public static final long MAX_VIDEO_SIZE = 50;

    private VideoFormatUtil() {
    }

    /**
     * The container type the file reports decides; a file whose type cannot be read is judged by
     * its name's extension.
     */
    public static boolean isSupportedFormat(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String mime = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (RuntimeException e) {
            mime = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(mime)) {
            return MP4_MIME.equalsIgnoreCase(mime);
        }
        return path.toLowerCase(Locale.US).endsWith(".mp4");
    }
}
