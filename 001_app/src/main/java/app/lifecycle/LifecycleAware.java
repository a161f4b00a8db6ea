/*
 * Declares an empty interface; implementing types gain no methods from it.
 */
package app.lifecycle;

public interface LifecycleAware {

}
