/*
 * Lookup and creation of a view's SkinItem; SkinLayoutInflaterDelegate implements both and stores
 * new items in its registry.
 */
package app.skin.callback;

import android.view.View;

import newskin.attr.AttrEntry;
import newskin.attr.SkinItem;

public interface SkinViewFactory {

	public abstract SkinItem findSkinItem(View view);

	public abstract SkinItem createSkinItem(View view, AttrEntry[] fixedItems, boolean addApplier);

}
