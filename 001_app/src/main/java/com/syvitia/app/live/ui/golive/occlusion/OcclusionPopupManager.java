/*
 * Process-wide singleton that shows the saved occlusion image as a full-screen, translucent
 * overlay window that cannot be touched or focused. show adds the window only if the PNG for the
 * current orientation exists and permission is granted. pause removes the window but keeps
 * isShowing true, so a later show re-adds it. hide removes it and resets both flags. The edit
 * screen sets isPortrait, which decides which file is read.
 */
package com.syvitia.app.live.ui.golive.occlusion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 显示在非本次用户的直播界面的遮挡控制弹窗.
 */
public final class OcclusionPopupManager {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static OcclusionPopupManager instance;

    private static String LOG_TAG = "OcclusionWindow";

    private View popupView = null;
    private WindowManager windowManager = null;
    private Context mContext = null;
    /**
     * The two flags give three states: not showing, showing with the window attached, and showing
     * but paused with the window removed.
     */
    public Boolean isShowing = false;
    public Boolean isPaused = false;

    /**
     * 屏幕方向.
     */
    boolean isPortrait;
    private int mOrientation = 0;
    private ImageView occImageView;

    Bitmap screenBitmap;

    public static OcclusionPopupManager getInstance() {
        if (instance == null) {
            instance = new OcclusionPopupManager();
        }
        return instance;
    }

    /**
     * A missing image file hides any current overlay. A showing, unpaused overlay returns early,
     * while a paused one passes and is re-added with a newly inflated view.
     */
    public final void show(final Context context) {
        // 本地是否存在遮挡配置缓存.
        String occlusionImgPath = FileStorage.getTempDir() + getImageName();
        if (!FileUtils.existsByPath(occlusionImgPath)) {
            hide();
            return;
        }

        if (isShowing && !isPaused) {
            return;
        }

        // The window manager comes from the application context, but the view is inflated with the
        // context passed in.
        mContext = context.getApplicationContext();
        PermissionChecker.getInstance();
        if (!PermissionChecker.hasPermission(mContext)) {
            return;
        }
        isShowing = true;
        isPaused = false;
        LogUtils.info(LOG_TAG, "showPopupWindow");
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        LogUtils.info(LOG_TAG, "setUp view");
        View textMenuView = LayoutInflater.from(context).inflate(R.layout.layout_window_occlusion, null);
        occImageView = (ImageView)textMenuView.findViewById(R.id.iv_occ);

        // 加载配置图片
        ImageLoader.getInstance().displayImage("file://" + (FileStorage.getTempDir() + getImageName()), occImageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                screenBitmap = loadedImage;
            }
        });

        popupView = textMenuView;
        final WindowManager.LayoutParams params =
                new WindowManager.LayoutParams();
        params.type = PermissionChecker.getWindowType(mContext);
        // Together these flags let touches pass through to the screen beneath, keep the overlay
        // from taking focus and keep the screen on while it is shown.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;

        // 窗口宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 窗口高度
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 初始窗口位置居中
        params.gravity = Gravity.CENTER;
        windowManager.addView(popupView, params);
        mOrientation = isPortrait ? 1 : 0;
    }

    private String getImageName() {
        // Portrait reads "/live_occlusion_portrait_.png" and landscape reads
        // "/live_occlusion_landscape.png", each inside the temp dir.
        return isPortrait ? "/live_occlusion_portrait_.png" : "/live_occlusion_landscape.png";
    }

    public final void hide() {
        if (!isShowing) {
            return;
        }
        LogUtils.info(LOG_TAG, "hidePopupWindow");
        // Any error while removing the view is ignored, and the flags and view are reset either
        // way.
        try {
            if (popupView != null) {
                windowManager.removeView(popupView);
            }
        } catch (Exception e) {
        }
        isShowing = false;
        isPaused = false;
        popupView = null;
    }

    public final void pause() {
        // Does nothing unless the overlay is showing, not already paused and still has a view
        // attached.
        if (isPaused || !isShowing || popupView == null) {
            return;
        }
        LogUtils.info(LOG_TAG, "pausePopupWindow");
        windowManager.removeView(popupView);
        popupView = null;
        isPaused = true;
    }
}
