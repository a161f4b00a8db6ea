/*
 * Changes the activity window when the web content enters or leaves fullscreen. Entering locks
 * landscape, adds the fullscreen and keep-screen-on window flags and dims the system bars. Leaving
 * forces portrait, clears both flags and makes the system UI visible again. WebFragment installs
 * it as the chrome client's fullscreenCallback.
 */
package com.belrito.newslibrary.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

final class FullscreenListener implements FullscreenChromeClient.FullscreenCallback {
    final WebFragment webFragment;
    final Activity activity;

    FullscreenListener(WebFragment webFragment, Activity activity) {
        this.webFragment = webFragment;
        this.activity = activity;
    }

    @Override
    public void onFullscreenChanged(boolean enterFull) {
        Window window = activity.getWindow();
        // The flags are changed on the attributes object and then written back with setAttributes.
        // Without that write-back, the window would not apply them.
        if (enterFull) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(layoutParams);

            // setSystemUiVisibility with these flags needs API 14 (Ice Cream Sandwich). On older
            // devices only the window flags change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else {
            // Leaving fullscreen forces portrait; the orientation in use before entering is not
            // restored.
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.setAttributes(layoutParams);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }
}
