/*
 * Marker interface with no methods; SkinManager implements it.
 */
package app.skin.callback;

public interface SkinObservable {
}
