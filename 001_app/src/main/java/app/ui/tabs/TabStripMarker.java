/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.tabs;

public class TabStripMarker {
}
