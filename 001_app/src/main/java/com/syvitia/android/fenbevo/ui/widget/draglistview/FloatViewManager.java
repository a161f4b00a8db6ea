/*
 * Supplies the floating image shown while a list row is dragged. createFloatView snapshots the
 * visible row into a bitmap and shows it in a single reused ImageView sized like the row, and
 * destroyFloatView releases that bitmap. Calls must pair a create with a destroy, since destroy
 * recycles the one stored bitmap.
 */
package com.syvitia.android.fenbevo.ui.widget.draglistview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class FloatViewManager implements DragSortListView.FloatViewHandler {
    private Bitmap floatBitmap;
    private ImageView floatView;
    /**
     * Drawn behind the snapshot; package-visible so code in this package can change it.
     */
    int backgroundColor = Color.BLACK;
    private ListView listView;

    public FloatViewManager(final ListView listView1) {
        listView = listView1;
    }

    @Override
    public final View createFloatView(final int position) {
        // Converts the data position back to a child index by adding headers and subtracting the
        // first visible position; a row off screen yields null.
        final View itemView = listView.getChildAt(listView.getHeaderViewsCount() + position - listView.getFirstVisiblePosition());
        if (itemView == null) {
            return null;
        }

        // Clears the pressed state so the snapshot does not show the touch highlight.
        itemView.setPressed(false);

        // Copy the drawing cache into a bitmap of its own
        itemView.setDrawingCacheEnabled(true);
        // A copy is taken because disabling the drawing cache releases the cached bitmap.
        floatBitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        itemView.setDrawingCacheEnabled(false);

        if (floatView == null) {
            floatView = new ImageView(listView.getContext());
        }
        floatView.setBackgroundColor(backgroundColor);
        ViewCompat.setPaddingRelative(floatView, 0, 0, 0, 0);
        floatView.setImageBitmap(floatBitmap);
        floatView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getWidth(), itemView.getHeight()));

        return floatView;
    }

    @Override
    public void onDragFloatView(final View floatView, final Point floatPoint, final Point touchPoint) {
        // do nothing
    }

    @Override
    public final void destroyFloatView(final View floatView) {
        ((ImageView) floatView).setImageDrawable(null);

        // The image is cleared first so the view never draws a recycled bitmap; a prior
        // createFloatView must have set floatBitmap.
        floatBitmap.recycle();
        floatBitmap = null;

    }
}
