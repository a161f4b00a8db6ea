/*
 * Holds one recorded edit on an image: a path with its paint, plus optional text, shape type,
 * matrix, rectangles, a cached bitmap and flags for the isMonk, isEraser and hidden states. The
 * constructor sets only the path, the paint and the two mode flags, so the other fields start at
 * Java defaults.
 */
package com.syvitia.app.framework.lm.ui.widget.photo.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class DrawPath {

    public Paint paint;
    public Path path;

    public String drawText;//添加到图片里的文本
    public int drawShapeType;//添加到图片里的图形类型
    public Matrix txtScaleMatrix;
    public RectF drawRect;
    public RectF layoutRect;
    public Bitmap cacheBitmap;
    public boolean restoreMonk;//撤销重做当前为马赛克
    public boolean restoreEraser;//撤销重做当前为橡皮擦
    public boolean isMonk;//当前为马赛克
    public boolean isEraser;//当前为橡皮擦
    public boolean isHide;//是否隐藏

    public DrawPath(Path path, Paint paint, boolean isMonk, boolean isEraser) {
        this.paint = paint;
        this.path = path;
        this.isMonk = isMonk;
        this.isEraser = isEraser;
    }
}
