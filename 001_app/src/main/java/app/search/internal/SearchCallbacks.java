/*
 * Empty interface with no methods; it declares no callback contract itself.
 */
package app.search.internal;

public interface SearchCallbacks {
}
