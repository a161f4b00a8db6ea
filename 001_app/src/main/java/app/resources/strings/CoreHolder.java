/*
 * Lazily builds a single CoreModule; the second null check inside the lock stops two racing
 * threads from each building one.
 */
package app.resources.strings;

public class CoreHolder {
    public static volatile ExtendedCoreFacade instance;

    public static final ExtendedCoreFacade getOrCreate() {
        if (instance == null) {
            synchronized (CoreHolder.class) {
                if (instance == null) {
                    instance = new CoreModule();
                }
            }
        }
        return instance;
    }
}
