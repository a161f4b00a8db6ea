/*
 * Builds a two-frame set from two drawable resources and holds per-frame state. loadPair decodes
 * each resource, and setBitmap shrinks it to one fixed on-screen size, so every frame in the list
 * shares the same pixel width and height. getFirstWidth and getFirstHeight read that shared size
 * from frame 0. Position, ratio and progress are plain fields that callers set and read; nothing
 * in this class uses them.
 */
package app.pages;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.parse.util.ImageTool;
import app.util.DisplayUtils;

import java.util.List;
import java.util.Vector;

public class PageFrame {
    public int mIndex;
    public float mPos = 0.0f;
    public float ratio;
    public float progress = 0.0f;
    public Bitmap bitmap;
    public int widthPx;
    public int heightPx;

    /**
     * Returns a list of exactly two frames with indexes 0 and 1, in that order.
     */
    public static List<PageFrame> loadPair(Resources res, int sky, int ground) {
        List<PageFrame> pageFrames = new Vector<>();
        for (int i = 0; i < 2; i++) {
            PageFrame pf = new PageFrame();
            pf.setIndex(i);
            // The first frame uses the first resource, the second frame the other one
            if (i == 0) {
                pf.setBitmap(BitmapFactory.decodeResource(res, sky));
            } else {
                pf.setBitmap(BitmapFactory.decodeResource(res, ground));
            }
            pageFrames.add(pf);
        }
        return pageFrames;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list; frame 0 can stand for the whole list
     * because setBitmap gives every frame the same size.
     */
    public static int getFirstWidth(List<PageFrame> frames) {
        return frames.get(0).getWidthPx();
    }

    public static int getFirstHeight(List<PageFrame> frames) {
        return frames.get(0).getHeightPx();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setPos(float mPos) {
        this.mPos = mPos;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getRatio() {
        return ratio;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return mIndex;
    }

    public float getPos() {
        return mPos;
    }

    public float getProgress() {
        return progress;
    }

    public int getWidthPx() {
        return widthPx;
    }

    public final void setBitmap(Bitmap bitmap) {
        // Width and height are stored before the reduce call because it reads them; the target is
        // always 22 by 37 dp in pixels, whatever the source size.
        this.widthPx = DisplayUtils.dpToPx(22.0f);
        this.heightPx = DisplayUtils.dpToPx(37.0f);
        this.bitmap = ImageTool.reduceBitmap(bitmap, widthPx, heightPx);
    }

    public final void setIndex(int index) {
        this.mIndex = index;
    }

    public final int getHeightPx() {
        return heightPx;
    }
}
