/*
 * Empty class with no state or behaviour of its own.
 */
package holder;

public class ContextHolder {
}
