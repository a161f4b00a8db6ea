/*
 * Keeps occlusion mask images for a live broadcast as PNG files in the temp directory, one for
 * portrait and one for landscape, each sized from the screen's short and long sides. getMaskPath
 * creates a fully transparent file only when none exists, and regenerateMaskPath deletes the file
 * first so that call rebuilds it. createBlankMask fills a bitmap with the occlusion background
 * colour. saveMaskBitmap later turns every pixel of exactly that colour transparent on a
 * background thread, writes the file and notifies the callback. The on/off switch is a per-user
 * boolean in MingleConfig, while "enabled" follows whether the occlusion popup is showing.
 */
package com.syvitia.app.live.ui.golive.occlusion.mask.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.golive.occlusion.OcclusionPopupManager;
import com.syvitia.app.live.ui.golive.occlusion.mask.OcclusionMask;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.concurrent.Callable;

public final class OcclusionMaskImpl extends PresenterDelegate implements OcclusionMask {

    /**
     * Called from the background task in saveMaskBitmap after each write, so onMaskSaved runs off
     * the main thread.
     */
    OcclusionMask.MaskCallback callback;

    public OcclusionMaskImpl(MaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isOcclusionEnabled() {
        // Reads the popup manager's isShowing field directly, so this does not depend on the
        // per-user switch in isOcclusionOn.
        return OcclusionPopupManager.getInstance().isShowing;
    }

    @Override
    public String getMaskPath(boolean isPortrait) {
        // 临时目录下的遮挡物文件，不存在时生成透明图片
        String path = FileStorage.getTempDir() + getMaskFileName(isPortrait);

        // Only a missing file is created. An existing mask, including one saved by saveMaskBitmap,
        // is returned untouched.
        if (!FileUtils.existsByPath(path)) {
            Bitmap image = Bitmap.createBitmap(getMaskWidth(isPortrait), getMaskHeight(isPortrait), Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.TRANSPARENT);
            ImgToolKit.savePng(image, path);
        }
        return path;
    }

    private static int getMaskWidth(boolean isPortrait) {
        // Portrait width is the shorter screen side and landscape width the longer, whatever the
        // current rotation. For example, a 1080x2340 screen gives 1080 for portrait and 2340 for
        // landscape.
        return isPortrait ? (ScreenUtil.getScreenWidth() < ScreenUtil.getScreenHeight() ? ScreenUtil.getScreenWidth() : ScreenUtil.getScreenHeight()) : (ScreenUtil.getScreenWidth() < ScreenUtil.getScreenHeight() ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenWidth());
    }

    private static int getMaskHeight(boolean isPortrait) {
        // Mirror of getMaskWidth: portrait height is the longer side and landscape height the
        // shorter, so 1080x2340 gives 2340 and 1080.
        return isPortrait ? (ScreenUtil.getScreenWidth() < ScreenUtil.getScreenHeight() ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenWidth()) : (ScreenUtil.getScreenWidth() < ScreenUtil.getScreenHeight() ? ScreenUtil.getScreenWidth() : ScreenUtil.getScreenHeight());
    }

    @Override
    public String regenerateMaskPath(boolean isPortrait) {
        // Deleting first makes the existence check in getMaskPath fail, so a fresh transparent
        // file replaces whatever was saved.
        FileUtils.deleteFileOrDirByPath(FileStorage.getTempDir() + getMaskFileName(isPortrait));
        return getMaskPath(isPortrait);
    }

    static String getMaskFileName(boolean isPortrait) {
        // The leading slash is needed because these names are appended directly to
        // FileStorage.getTempDir().
        return isPortrait ? "/live_occlusion_portrait_.png" : "/live_occlusion_landscape.png";
    }

    @Override
    public void saveMaskBitmap(final Bitmap mask, final boolean isPortrait) {
        // A null mask is ignored and no callback is fired.
        if (mask != null) {
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    Bitmap bm = mask;
                    // Must be the same colour createBlankMask fills with. Pixels left untouched on
                    // a blank mask become transparent, while drawn-over pixels stay opaque.
                    int color = getBackgroundColor();
                    if (bm != null) {
                        int w = bm.getWidth();
                        int h = bm.getHeight();
                        int[] pixels = new int[w * h];
                        bm.getPixels(pixels, 0, w, 0, 0, w, h);
                        for (int i = 0; i < h; i++) {
                            for (int j = 0; j < w; j++) {
                                // Exact ARGB comparison, so edge pixels that differ even slightly
                                // from the background keep their colour.
                                if (pixels[i * w + j] == color) {
                                    pixels[i * w + j] = Color.TRANSPARENT;
                                }
                            }
                        }
                        // The edited pixels go into a new bitmap; the caller's bitmap is not
                        // written to.
                        bm = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
                    }
                    // Writes to the same path that getMaskPath returns for this orientation,
                    // replacing the earlier file.
                    ImgToolKit.savePng(bm, FileStorage.getTempDir() + getMaskFileName(isPortrait));
                    callback.onMaskSaved();
                    return null;
                }
            });
        }
    }

    @Override
    public boolean isOcclusionOn() {
        // The key is "occlusion_" plus the account user name, so each user has a separate switch.
        // It reads true when never set.
        return MingleConfig.getInstance().getBoolean("occlusion_" + CoreModuleHolder.getInstance().getAccountModule().getUserName(), true);
    }

    @Override
    public void disableOcclusion() {
        MingleConfig config = MingleConfig.getInstance();
        // Writes false under the same per-user key that isOcclusionOn reads; apply() persists it.
        config.putBoolean2("occlusion_" + CoreModuleHolder.getInstance().getAccountModule().getUserName(), false);
        config.apply();
    }

    @Override
    public Bitmap createMosaicBitmap() {
        Bitmap mask = BitmapFactory.decodeResource(getAppContext().getResources(), R.drawable.ic_occ_mossic);
        int w = ScreenUtil.getScreenWidth();
        int h = ScreenUtil.getScreenHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Ceiling division, so a partial tile still covers the right and bottom edges. For
        // example, w=1080 with a 100 px tile gives 11 columns.
        int horizontalNum = (w + mask.getWidth() - 1) / mask.getWidth();
        int verticalNum = (h + mask.getHeight() - 1) / mask.getHeight();
        for (int i = 0; i < horizontalNum; i++) {
            int left = i * mask.getWidth();
            canvas.drawBitmap(mask, left, 0, null);
            // Fills each column from top to bottom with verticalNum tiles.
            for (int j = 0; j < verticalNum; j++) {
                int top = j * mask.getHeight();
                canvas.drawBitmap(mask, left, top, null);
            }
        }
        return bitmap;
    }

    @Override
    public Bitmap getBlankMask(boolean isPortrait) {
        // Returns a newly built bitmap on every call; nothing is cached.
        return createBlankMask(isPortrait);
    }

    @Override
    public Bitmap createBlankMask(boolean isPortrait) {
        Bitmap bitmap = Bitmap.createBitmap(getMaskWidth(isPortrait), getMaskHeight(isPortrait), Bitmap.Config.ARGB_8888);
        int bg = getBackgroundColor();
        bitmap.eraseColor(bg);
        return bitmap;
    }

    public int getBackgroundColor() {
        // Shared by createBlankMask and saveMaskBitmap. The transparency swap only works because
        // both use this one value.
        return getAppContext().getResources().getColor(R.color.color_live_occlusion_bg);
    }
}
