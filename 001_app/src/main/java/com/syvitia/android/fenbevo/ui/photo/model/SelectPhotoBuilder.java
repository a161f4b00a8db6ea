package com.syvitia.android.fenbevo.ui.photo.model;

import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.util.VideoFormatUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理图片选择相关的对外参数
 *
 * <p/>
 */
public class SelectPhotoBuilder {

    /**
     * Log tag, taken from the simple class name.
     */
    public static final String TAG = SelectPhotoBuilder.class.getSimpleName();

    public static SelectPhotoBuilder selectPhotoBuilder;
    /**
     * 是否显示相机
     */
    public boolean isShowCamera = false;
    /**
     * 是否可选择多张
     */
    public boolean isCanSelectMulti;

    /**
     * 已经选择的图片path列表
     */
    public List<MediaItem> mOldSelectedList;
    /**
     * 默认分类
     */
    public int defTab;

    /**
     * 是否自动清理数据
     */
    public boolean isAutoClearData;

    public int albumType = 0;
    public boolean isAstrictVideoFormat;
    public long maxVideoSize = VideoFormatUtil.MAX_VIDEO_SIZE;

    /**
     * 是否刷新列表
     */
    public boolean isFresh;

    /**
     * 是否预缓存文件到内存
     */
    public boolean mPreCacheToMemory;

    public boolean isShowQualitytype;

    /**
     * 是否显示摄像选项
     */
    public boolean isShowRecord;

    public String videoClientId;
    public boolean isSaveVideoFile;

    /**
     * Copies the picker's current selection into a new list, so later add or remove calls on the
     * manager's list do not change this one. A null selection leaves it empty.
     */
    public SelectPhotoBuilder() {
        mOldSelectedList = new ArrayList<>();
        List<MediaItem> oldSelectedList = MediaPicker.getInstance().items;
        if (oldSelectedList != null) {
            mOldSelectedList.addAll(oldSelectedList);
        }
    }

    /**
     * 重新生成实例
     */
    public static SelectPhotoBuilder createNewInstance() {
        // Replaces the shared cached instance, so every later getCacheInstance call sees this new
        // one.
        selectPhotoBuilder = new SelectPhotoBuilder();
        return getCacheInstance();
    }

    /**
     * 获取缓存实例对象
     */
    public static SelectPhotoBuilder getCacheInstance() {
        // A missing instance is logged as an error and then rebuilt, so this method never returns
        // null.
        if (selectPhotoBuilder == null) {
            LogUtils.error(TAG, "获取选择图片数据异常");
            createNewInstance();
        }
        return selectPhotoBuilder;
    }

}
