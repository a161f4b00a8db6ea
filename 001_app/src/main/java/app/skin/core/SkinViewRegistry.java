/*
 * Stores SkinItems in an ArrayMap keyed by each item's weak view reference. Lookup by a bare View
 * uses one reusable ViewKey, whose hash comes from the view and whose equals defers to the stored
 * key's equals. A HashedWeakRef must therefore hash and compare like the view it wraps.
 */
package app.skin.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Iterator;

import android.support.v4.util.ArrayMap;
import newskin.attr.HashedWeakRef;
import newskin.attr.SkinItem;

public class SkinViewRegistry extends SkinLayoutInflaterDelegate{

	public ArrayMap<HashedWeakRef<View>, SkinItem> itemMap;

	/**
	 * Reused for every lookup and reset to null afterwards, so it does not keep the view
	 * reachable.
	 */
	public ViewKey keyHolder;

	public SkinViewRegistry(Context context, LayoutInflater layoutInflater) {
		super(context, layoutInflater);
		itemMap = new ArrayMap<>();
		keyHolder = new ViewKey();
	}

	@Override
	public SkinItem findSkinItem(View view) {
		if (itemMap.size() > 0) {
			keyHolder.setKey(view);
			SkinItem item = itemMap.get(keyHolder);
			keyHolder.setKey(null);
			return item;
		}
		return null;
	}

	@Override
	public void clearItems() {
		itemMap.clear();
	}

	@Override
	public int itemCount() {
		return itemMap.size();
	}

	@Override
	public Iterator<SkinItem> itemIterator() {
		return itemMap.values().iterator();
	}

	@Override
	public void storeItem(SkinItem skinItem) {
		itemMap.put(skinItem.getViewRef(), skinItem);
	}


	private static class ViewKey {
		public Object key;

		public void setKey(Object key) {
			this.key = key;
		}

		@Override
		public int hashCode() {
			return key.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			// ArrayMap calls this with each stored HashedWeakRef, which then compares itself with
			// the probed view.
			return o != null && o.equals(key);
		}
	}
}
