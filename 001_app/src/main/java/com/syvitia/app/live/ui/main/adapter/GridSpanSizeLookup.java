package com.syvitia.app.live.ui.main.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.a.a_2;

import java.util.HashSet;

public final class GridSpanSizeLookup extends a_2.a_3 {
    public HashSet<Integer> spanPositions;
    private GridLayoutManager gridLayoutManager;

    public GridSpanSizeLookup(a_2 adapter, RecyclerView mListContent) {
        super(adapter);
        RecyclerView.LayoutManager lm = mListContent.getLayoutManager();
        if(lm instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) lm;
        }
    }

    @Override
    public final int aR(int wrapPosition) {
        int size = super.aR(wrapPosition);
        // Only an inherited size of 1 is widened. The position is shifted by aGM.le() before the
        // lookup, so wrapPosition 5 with le() returning 1 checks entry 4. A null spanPositions
        // keeps the inherited size.
        if (size == 1 && spanPositions != null && spanPositions.contains(wrapPosition - aGM.le())) {
            return gridLayoutManager.aai;
        }
        return size;
    }
}
