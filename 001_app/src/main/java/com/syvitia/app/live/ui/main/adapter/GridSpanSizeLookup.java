package com.syvitia.app.live.ui.main.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.HashSet;

public final class GridSpanSizeLookup extends RecyclerAdapterWithHF.HFSpanSizeLookup {
    public HashSet<Integer> spanPositions;
    private GridLayoutManager gridLayoutManager;

    public GridSpanSizeLookup(RecyclerAdapterWithHF adapter, RecyclerView mListContent) {
        super(adapter);
        RecyclerView.LayoutManager lm = mListContent.getLayoutManager();
        if(lm instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) lm;
        }
    }

    @Override
    public final int getSpanSize(int wrapPosition) {
        int size = super.getSpanSize(wrapPosition);
        // Only an inherited size of 1 is widened. The position is shifted by adapter.getHeadSize() before the
        // lookup, so wrapPosition 5 with le() returning 1 checks entry 4. A null spanPositions
        // keeps the inherited size.
        if (size == 1 && spanPositions != null && spanPositions.contains(wrapPosition - adapter.getHeadSize())) {
            return gridLayoutManager.getSpanCount();
        }
        return size;
    }
}
