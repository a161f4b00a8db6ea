/*
 * Declares an empty class with no fields or methods of its own.
 */
package app.ui.adapter;

public class EmptyPlaceholder2 {
}
