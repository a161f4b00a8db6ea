/*
 * Estimates how far an AbsListView has scrolled in pixels and passes the result to the fragment's
 * page listener. onScroll records the height and top of the first visible child under its adapter
 * position. getScrollY then adds the recorded heights of all earlier positions and subtracts the
 * first item's top. A position that was never recorded adds 0, so the estimate only counts rows
 * already measured.
 */
package app.norberia.ui;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaFragment;

public class ScrollListener implements AbsListView.OnScrollListener {

    public final NorbeRiaFragment fragment;
    /**
     * Maps an adapter position to its last measured ChildMetrics.
     */
    public SparseArray itemMetrics;
    /**
     * Adapter position of the first visible row, last set by onScroll.
     */
    public int firstVisibleItem;

    public ScrollListener(NorbeRiaFragment fragment) {
        this.fragment = fragment;

        itemMetrics = new SparseArray(0);
        firstVisibleItem = 0;
    }


    public final int getScrollY()
    {
        int scrollY = 0;
        // Only positions before the first visible one are summed.
        for(int i = 0; i < firstVisibleItem; i++)
        {
            ChildMetrics metrics = (ChildMetrics) itemMetrics.get(i);
            if(metrics != null)
                scrollY += metrics.height;
        }

        ChildMetrics metrics = (ChildMetrics) itemMetrics.get(firstVisibleItem);
        if(metrics == null)
            metrics = new ChildMetrics();
        // top is zero or negative once the item is partly off screen, so subtracting it adds the
        // hidden part. For example, heights 100 and 120 for items 0 and 1, with item 2 first
        // visible at top -30, give 220 + 30 = 250.
        scrollY -= metrics.top;
        return scrollY;
    }

    public void onScroll(AbsListView absListView, int _firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        firstVisibleItem = _firstVisibleItem;
        View firstVisibleItemView = absListView.getChildAt(0);

        // With no child views, nothing is measured or reported.
        if(firstVisibleItemView != null)
        {
            ChildMetrics metrics2 = (ChildMetrics)itemMetrics.get(firstVisibleItem);
            if(metrics2 == null)
                metrics2 = new ChildMetrics();
            metrics2.height = firstVisibleItemView.getHeight();
            metrics2.top = firstVisibleItemView.getTop();
            // append replaces the value of an existing key, so each position keeps its latest
            // measurements.
            itemMetrics.append(firstVisibleItem, metrics2);
            int scrollY = getScrollY();

            // The page listener is optional, and the offset is reported only when it is set.
            if (NorbeRiaFragment.getPageListener(fragment) != null) {
                NorbeRiaFragment.getPageListener(fragment).onScrollChanged(scrollY);
            }
        }
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
    }

    /**
     * Last measured height and top of one row.
     */
    class ChildMetrics
    {

        public int height;
        public int top;

        public ChildMetrics()
        {
            height = 0;
            top = 0;
        }
    }
}
