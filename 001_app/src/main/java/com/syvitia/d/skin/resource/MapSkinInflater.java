/*
 * Stores SkinInflater's per-view SkinItem records in an ArrayMap keyed by each item's viewRef, so
 * lookup, iteration, removal and clearing all work on that one map.
 */
package com.syvitia.d.skin.resource;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.skin.attr.SkinItem;
import com.syvitia.skin.attr.SkinViewRef;

import java.util.Iterator;

public final class MapSkinInflater extends SkinInflater {

    private ArrayMap<SkinViewRef<View>, SkinItem> holders = new ArrayMap<>();

    /**
     * One ViewKey is reused for every lookup, so no SkinViewRef needs to be built for a query.
     */
    private ViewKey lookupKey = new ViewKey();

    public MapSkinInflater(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    @Override
    protected final void register(SkinItem holder) {
    	this.holders.put(holder.viewRef, holder);
    }

    @Override
    public final int size() {
        return this.holders.size();
    }

    @Override
    protected final Iterator<SkinItem> iterator2() {
        return this.holders.values().iterator();
    }

    @Override
    protected final SkinItem findHolder(View view) {
        SkinItem item = null;
        if (this.holders.size() > 0) {
            // The key holds the view only for the duration of the get and is reset to null
            // afterwards, so the map keeps no reference to the view.
            this.lookupKey.view = view;
            item = this.holders.get(this.lookupKey);
            this.lookupKey.view = null;
        }
        return item;
    }

    @Override
    protected final void clearViews() {
        this.holders.clear();
    }

    private static final class ViewKey {
        Object view;

        @Override
        public final int hashCode() {
            return this.view.hashCode();
        }

        @Override
        public final boolean equals(Object o) {
            // ArrayMap calls equals on the probe key with each stored key, so the comparison is
            // handed to the stored SkinViewRef with the raw view; a match requires SkinViewRef to
            // hash like its view and to compare equal to it.
            return o != null && o.equals(this.view);
        }
    }
}
