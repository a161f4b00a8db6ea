/*
 * An empty public class declaring no fields or methods.
 */
package app.ui.refresh;

public class Placeholder {
}
