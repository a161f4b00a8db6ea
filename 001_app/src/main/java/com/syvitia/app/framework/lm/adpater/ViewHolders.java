/*
 * Caches a row's child views in a SparseArray stored as the parent's tag, so each id goes through
 * findViewById only once per parent. The parent's tag must hold nothing else, because of the cast.
 */
package com.syvitia.app.framework.lm.adpater;

import android.util.SparseArray;
import android.view.View;

public final class ViewHolders {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View parent, int viewid) {
		SparseArray<View> views = (SparseArray<View>) parent.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			parent.setTag(views);
		}
		
		View findview = views.get(viewid);
		if (findview != null) {
			return (T) findview;
		} else {
			findview = parent.findViewById(viewid);
			// A failed lookup caches null, so the same id is searched again on the next call.
			views.put(viewid, findview);
			return (T) findview;
		}
	}
}
