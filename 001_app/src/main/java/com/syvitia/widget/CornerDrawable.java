/*
 * Draws a bitmap inside a rounded-corner PaintDrawable shape. The bitmap becomes a BitmapShader on
 * the shape's paint, so the fill shows the image and the corner radii clip it. The intrinsic size
 * follows the bitmap, so a view that wraps its content sizes itself to the image.
 */
package com.syvitia.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;

public class CornerDrawable extends PaintDrawable {

    private Bitmap bitmap;

    public static CornerDrawable get(BitmapDrawable bd) {
        return new CornerDrawable(bd);
    }

    public static CornerDrawable get(Bitmap bitmap) {
        return new CornerDrawable(bitmap);
    }

    private CornerDrawable() {
        super(Color.WHITE);
    }

    public CornerDrawable(BitmapDrawable bd) {
        this(bd.getBitmap());
    }

    public CornerDrawable(Bitmap bitmap) {
        super(Color.WHITE);
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateShader(bitmap);
    }

    public void setCornerRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // PaintDrawable takes eight values, an x and a y radius for each corner, clockwise from
        // top-left. Each corner here gets equal x and y, so setCornerRadius(8, 8, 0, 0) rounds
        // only the top edge.
        setCornerRadii(new float[] {
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
        });
    }

    private void updateShader(Bitmap bitmap) {
        // CLAMP in both axes stretches the bitmap's edge pixels when the bounds are larger than
        // the bitmap, instead of tiling it.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        getPaint().setShader(shader);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

}
