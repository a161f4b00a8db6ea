package app.widget.actionview;

/** Listener for collapsing and expanding an action view.
 *
 */
public interface ActionViewListener {
    /** Called when the action view is collapsed.
     */
    void onActionViewCollapsed();
    /** Called when the action view is expanded.
     */
    void onActionViewExpanded();
}
