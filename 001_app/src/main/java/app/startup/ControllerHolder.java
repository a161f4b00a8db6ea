/*
 * Declares an empty final class with no fields or methods.
 */
package app.startup;

public final class ControllerHolder {
}
