package com.syvitia.app.live.ui.golive.occlusion.mask;

import android.graphics.Bitmap;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

/**
 * Presenter for the live-stream occlusion overlay. Portrait and landscape each keep their own mask
 * file.
 */
public interface OcclusionMask extends ActivityPresenter {

    /**
     * 遮挡物的状态回调
     */
    interface MaskCallback {
        /**
         * Called from inside the task submitted by saveMaskBitmap, after the PNG has been written.
         */
        void onMaskSaved();
    }

    /**
     * Stores this user's switch as off, so isOcclusionOn returns false for this user from then on.
     */
    void disableOcclusion();

    /**
     * 当前用户保存的遮挡物开关，默认开启
     *
     * @return 是否开启
     */
    boolean isOcclusionOn();

    /**
     * 遮挡物是否生效
     */
    boolean isOcclusionEnabled();

    /**
     * 按屏幕大小平铺创建mosaic的遮挡物
     *
     * @return bitmap
     */
    Bitmap createMosaicBitmap();

    /**
     * 缓存指定横竖屏条件的Bitmap到文件
     *
     * @param bitmap
     * @param isPortrait
     */
    void saveMaskBitmap(Bitmap bitmap, boolean isPortrait);

    /**
     * 获取横屏/竖屏遮挡物文件的路径
     *
     * @param isPortrait true竖屏，false横屏
     * @return 文件路径
     */
    String getMaskPath(boolean isPortrait);

    /**
     * 创建全背景的遮挡物bitmap
     *
     * @param isPortrait true竖屏，false横屏
     * @return Bitmap
     */
    Bitmap getBlankMask(boolean isPortrait);

    /**
     * 创建全背景的遮挡物bitmap
     *
     * @param isPortrait true竖屏，false横屏
     * @return Bitmap
     */
    Bitmap createBlankMask(boolean isPortrait);

    /**
     * 重置遮挡物，删除文件后重新获取路径
     *
     * @param isPortrait true竖屏，false横屏
     */
    String regenerateMaskPath(boolean isPortrait);
}
