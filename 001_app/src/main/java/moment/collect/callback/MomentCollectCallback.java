/*
 * Single callback that asks for the collected items to be refreshed.
 */
package moment.collect.callback;

public interface MomentCollectCallback {
    void refreshCollect();
}
