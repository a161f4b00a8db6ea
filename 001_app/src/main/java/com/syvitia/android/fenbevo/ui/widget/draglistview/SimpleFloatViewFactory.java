/*
 * Builds the floating view for a dragged row by drawing the visible row into a bitmap, which is
 * shown in a single ImageView reused across drags. onDestroyFloatView releases that bitmap, so
 * each destroy has to follow a createFloatView.
 */
package com.syvitia.android.fenbevo.ui.widget.draglistview;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Simple implementation of the
 * {@link DragSortListView.FloatViewManager} class. Produces list
 * item views imitating the the original item views.
 */
public class SimpleFloatViewFactory implements DragSortListView.FloatViewManager {

    private Bitmap floatBitmap;
    private ImageView floatImageView;
    /**
     * Package-visible so code in this package, such as the touch handler subclass, can change it;
     * it is applied on every createFloatView.
     */
    int floatBackgroundColor = -16777216;
    private ListView listView;

    public SimpleFloatViewFactory(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final View createFloatView(final int position) {
        // Expects a position without headers: with 2 headers, first visible 3 and position 4, the
        // child index is 2 + 4 - 3 = 3. It returns null when that row is off screen.
        final View child = this.listView.getChildAt(this.listView.getHeaderViewsCount() + position - this.listView.getFirstVisiblePosition());
        ImageView floatView;

        if (child == null) {
            floatView = null;
        }
        else {
            // Unpressed first so the snapshot does not show the pressed state; the cache is
            // enabled only while the bitmap is taken.
            child.setPressed(false);
            child.setDrawingCacheEnabled(true);
            this.floatBitmap = Bitmap.createBitmap(child.getDrawingCache());
            child.setDrawingCacheEnabled(false);
            if (this.floatImageView == null) {
                this.floatImageView = new ImageView(this.listView.getContext());
            }
            this.floatImageView.setBackgroundColor(floatBackgroundColor);
            this.floatImageView.setPadding(0, 0, 0, 0);
            this.floatImageView.setImageBitmap(this.floatBitmap);
            // The float view gets the row's exact size.
            this.floatImageView.setLayoutParams(new ViewGroup.LayoutParams(child.getWidth(), child.getHeight()));
            floatView = this.floatImageView;
        }
        return floatView;
    }

    @Override
    public void onDragMove(View view, Point point, Point point2) {
        // Do nothing
    }

    @Override
    public final void onDestroyFloatView(final View view) {
        ((ImageView)view).setImageDrawable(null);
        this.floatBitmap.recycle();
        this.floatBitmap = null;
    }
}
