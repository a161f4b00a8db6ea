/*
 * Plain data holder for one pickable media item: file paths, album, selection and load flags,
 * size, media type and add time, all as public mutable fields with defaults and no logic.
 */
package com.syvitia.android.fenbevo.model;

import android.widget.ImageView;

public class SelectPhotoBean {

    public String imagePath;
    /** 缩略图 */
    public String thumbnailPath;
    /** 压缩图 */
    public String smallPath;
    /** 相册所属名称 */
    public String albumName;
    /** 是否被选中 */
    public boolean isSelected = false;
    /** 加载是否成功 */
    public boolean isLoadSuccess = false;
    /** 判断是临时文件还是从相机拿的文件 */
    public boolean isTempFile = false;
    /** 是否是来自新的相机 */
    public boolean isNewCamera = false;
    /** 是否加载完成 */
    public boolean isLoadComplete = false;

    /**
     * Holds a live view reference, so a bean that outlives its screen keeps that view reachable.
     */
    public ImageView currentSelectedImg;
    /** 媒体位置id */
    public String imageId;
    /** 宽 */
    public int width;
    /** 高 */
    public int height;
    /** 媒体类型 1:图片，2:视频 */
    public int type;
    /**
     * Starts at 0, with no other values defined here.
     */
    public int qualityType = 0;
    /** 添加时间 */
    public long addTime;
}
