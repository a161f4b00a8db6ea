/*
 * Hooks a PendingResult calls when it is wrapped and when it is taken.
 */
package app.ref;

public interface RefTracker {

    void track(PendingResult ref);

    void untrack(PendingResult ref);
}
