/*
 * Mutable record passed between image-saving steps: position, source and target paths, bitmap and
 * dimensions.
 */
package com.syvitia.android.fenbevo.model;

import android.graphics.Bitmap;

/**
 * 保存文件的数据对象，供些处理类使用
 */
public class SaveFileInfo {
    public int position;
    public String orgFilePath;
    public String saveFilePath;
    public Bitmap bitmap;

    public int width;
    public int height;
}
