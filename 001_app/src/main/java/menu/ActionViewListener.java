package menu;

/**
 * Both callbacks take no arguments and return nothing.
 */
public interface ActionViewListener {

	/**
	 * Called when an action item with an action view is expanded.
	 */
	void onActionViewExpanded();

	/**
	 * Called when an action item with an action view is collapsed.
	 */
	void onActionViewCollapsed();

}
