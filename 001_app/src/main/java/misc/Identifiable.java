/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package misc;

public interface Identifiable {
}
