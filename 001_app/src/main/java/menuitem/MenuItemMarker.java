/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package menuitem;

public interface MenuItemMarker {
}
