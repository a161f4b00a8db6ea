/*
 * Callback that ShareMenuItem.performClick invokes with the clicked item.
 */
package app.share.menu;

public interface ShareMenuItemListener {
	void onItemSelected(ShareMenuItem item);
}
