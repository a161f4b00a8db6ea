/*
 * Declares no methods, so implementing it adds nothing a class must provide.
 */
package app.ui.base;

public interface Callback {
}
