/*
 * Wraps a Handler subclass whose constructor holds the given Context only through a weak
 * reference, so this handler does not keep the Context reachable by itself.
 */
package com.syvitia.android.fenbevo.ui.widget.cycleviewpager.handler;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 基于Context的Handler类
 *
 */
public final class ContextHandlers {
	public static class WeakContextHandler extends Handler {
        private final WeakReference<Context> contextRef;
        /**
         *
         * @param context The {@link Context} of this handler.
         */
        public WeakContextHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
        }
    }
}
