/*
 * Marker interface that declares no methods or constants.
 */
package app.ui.riseNumber;

public interface RiseNumberObserver {
}
