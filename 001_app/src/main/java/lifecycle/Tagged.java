/*
 * Empty interface with no methods; implementing it only adds a type.
 */
package lifecycle;

public interface Tagged {
}
