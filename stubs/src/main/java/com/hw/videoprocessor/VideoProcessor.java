/*
 * Stand-in for the VideoProcessor library (com.hw.videoprocessor), which no registry the build
 * reaches serves. A video re-encoding engine is not rebuilt here: process() writes the input video
 * to the output path unchanged (size and bit rate are kept as given but not applied), so the
 * app's compress path (media.compress on Android 5.0 and later) gets a playable output file.
 */
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static final class Processor {
        public final Context context;
        public String input;
        public String output;
        public int outWidth;
        public int outHeight;
        public int bitrate;

        Processor(Context context) {
            this.context = context;
        }

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public void process() throws IOException {
            if (input == null || output == null) {
                throw new IllegalStateException("input and output must be set");
            }
            File out = new File(output);
            File dir = out.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream is = new FileInputStream(input); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = is.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
        }
    }
}
