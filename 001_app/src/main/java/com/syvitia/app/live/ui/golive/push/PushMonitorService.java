/*
 * A started service that, on creation, adds a one-pixel-wide bold TextView as an overlay window at
 * the top centre of the screen and removes it on destruction. startMonitor and stopMonitor start
 * and stop it, and binding is not supported. The window type is chosen by SDK level at creation. A
 * failure while adding the view is logged and leaves monitorView null, so onDestroy then has
 * nothing to remove.
 */
package com.syvitia.app.live.ui.golive.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.util2.LogUtils;

public class PushMonitorService extends Service {

    /**
     * Not focusable, so the overlay never takes key input from the app beneath, and its background
     * is translucent. The TYPE_PHONE set here is replaced in onCreate according to the SDK level.
     */
    final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);

    private TextView monitorView;
    private WindowManager windowManager;

    public static void startMonitor(Context context) {
        context.startService(new Intent(context, PushMonitorService.class));
    }

    public static void stopMonitor(Context context) {
        context.stopService(new Intent(context, PushMonitorService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only startService is supported; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView mFloatLayout = monitorView;

        try {
            if (mFloatLayout == null) {
                TextView textView = new TextView(getApplicationContext());
                // Equal min and max width keep the view exactly one pixel wide.
                textView.setMinWidth(1);
                textView.setMaxWidth(1);
                textView.setTypeface(null, Typeface.BOLD);

                windowManager = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
                // From Oreo on, the overlay uses TYPE_APPLICATION_OVERLAY; from KitKat, TYPE_TOAST;
                // before that, the TYPE_PHONE set in wmParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                wmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // On recent versions this needs the overlay permission; if addView throws, the
                // catch below logs it and monitorView stays null.
                windowManager.addView(textView, wmParams);

                // Saved only after addView succeeds, so onDestroy removes only a view that was
                // actually added.
                monitorView = textView;
            }
        } catch (Throwable e) {
            LogUtils.error(PushMonitorService.class.getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (monitorView != null) {
            if (windowManager != null) {
                // The view is removed only when both the view and the window manager were set in
                // onCreate.
                windowManager.removeView(monitorView);
                windowManager = null;
            }
            monitorView = null;
        }
    }
}
