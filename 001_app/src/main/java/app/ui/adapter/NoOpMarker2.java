/*
 * Declares an empty class with no fields or methods, so it does nothing.
 */
package app.ui.adapter;

public class NoOpMarker2 {
}
