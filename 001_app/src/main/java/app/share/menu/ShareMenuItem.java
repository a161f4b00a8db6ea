/*
 * Holds one share-menu entry: its id, its icon and label resources, an integer slot, and a
 * listener. performClick hands the item back to that listener.
 */
package app.share.menu;

import com.syvitia.android.fenbevo.utils.share.ShareMenuId;

public class ShareMenuItem {
	public int iconResId;
	public int orderIndex;
	public ShareMenuId menuId;
	public int labelResId;
	public ShareMenuItemListener listener;

	public ShareMenuItem(ShareMenuId menuId, int iconResId, int labelResId, ShareMenuItemListener listener) {
		this.menuId = menuId;
		this.iconResId = iconResId;
		this.labelResId = labelResId;
		// Without an explicit value, the slot read by getOrderIndex and getColorResId is 0.
		this.orderIndex = 0;
		this.listener = listener;
	}

	public ShareMenuItem(ShareMenuId menuId, int iconResId, int orderIndex, int labelResId, ShareMenuItemListener listener) {
		this.menuId = menuId;
		this.iconResId = iconResId;
		this.labelResId = labelResId;
		// The same field backs both getOrderIndex and getColorResId, so it holds whichever meaning
		// the caller intended.
		this.orderIndex = orderIndex;
		this.listener = listener;
	}

	public ShareMenuId getMenuId() {
		return menuId;
	}

	public int getLabelResId() {
		return labelResId;
	}

	public int getIconResId() {
		return iconResId;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	/** The share menus pass the icon's tint colour in the place of orderIndex. */
	public int getColorResId() {
		return orderIndex;
	}

	public int getTextResId() {
		return labelResId;
	}

	public void performClick() {
		// An item built with a null listener ignores clicks.
		if (listener != null) {
			listener.onItemSelected(this);
		}
	}
}
