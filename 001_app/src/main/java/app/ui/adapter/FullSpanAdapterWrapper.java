/*
 * Wraps another RecyclerView adapter so that chosen positions span a whole row of a grid layout
 * while every other position takes one column.
 */
package app.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import d.d.a.a.b.b_2;

import java.util.HashSet;

public class FullSpanAdapterWrapper extends b_2 {

    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    public HashSet<Integer> fullSpanPositions;
    public GridLayoutManager gridLayoutManager;

    public FullSpanAdapterWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter, RecyclerView rv) {
        super(wrappedAdapter);
        this.wrappedAdapter = wrappedAdapter;
        // The layout manager is kept only if it is a GridLayoutManager; otherwise the field stays
        // null.
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            this.gridLayoutManager = (GridLayoutManager) lm;
        }
    }

    /**
     * The set is stored by reference, not copied, so later changes to it affect later span
     * lookups.
     */
    public void setFullSpanPositions(HashSet<Integer> fullSpanPositions) {
        this.fullSpanPositions = fullSpanPositions;
    }

    @Override
    public void m(RecyclerView.ViewHolder holder) {
        super.m(holder);
        // The holder is forwarded to the superclass first and then to the wrapped adapter as well.
        wrappedAdapter.m(holder);
    }

    /**
     * 获取Item在某个位置上占用的列数
     *
     * @param itemPosition item在列表中的位置
     * @return 占用的列数
     */
    @Override
    public int ui(int itemPosition) {
        // With 3 grid columns and full-span positions {0}, position 0 returns 3 and position 1
        // returns 1; a null set gives 1 for every position.
        return (fullSpanPositions != null && fullSpanPositions.contains(itemPosition)) ?
                gridLayoutManager.getSpanCount() : 1;
    }
}
