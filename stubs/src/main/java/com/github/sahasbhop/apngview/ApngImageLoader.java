package com.github.sahasbhop.apngview;

import android.content.Context;
import android.view.View;

import com.github.sahasbhop.apngview.assist.ApngListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;

/**
 * Stand-in for the APNG library's loader (an animation renderer that no registry serves). Loading
 * and caching are the served image loader's, which this extends; there is no APNG decoder, so a
 * play request is answered with an error and nothing is drawn.
 */
public class ApngImageLoader extends ImageLoader {

    /** The error a play request gets: no APNG decoder is present. */
    public static final int ERROR_NO_DECODER = -1;

    private static volatile ApngImageLoader instance;

    public static ApngImageLoader getInstance() {
        if (instance == null) {
            synchronized (ApngImageLoader.class) {
                if (instance == null) {
                    instance = new ApngImageLoader();
                }
            }
        }
        return instance;
    }

    public static void enableDebugLog(boolean enable) {
        L.writeDebugLogs(enable);
    }

    public static void enableVerboseLog(boolean enable) {
        L.writeLogs(enable);
    }

    /** Sets the loader up with config, or with the defaults for context when config is null. */
    public void init(Context context, ImageLoaderConfiguration config, Object apngConfig) {
        super.init(config != null ? config : ImageLoaderConfiguration.createDefault(context));
    }

    public void displayApng(String uri, View view, ApngConfig config, ApngListener listener) {
        if (listener != null) {
            listener.onError(ERROR_NO_DECODER);
        }
    }

    /** Stops every animation that is playing; none play here. */
    public void stopAllAnimations() {
    }

    /** How an animation is played: how often, whether its last frame stays, whether it starts at once. */
    public static class ApngConfig {
        public final int numPlays;
        public final boolean showLastFrame;
        public final boolean autoPlay;

        public ApngConfig(int numPlays, boolean showLastFrame, boolean autoPlay) {
            this.numPlays = numPlays;
            this.showLastFrame = showLastFrame;
            this.autoPlay = autoPlay;
        }
    }
}
