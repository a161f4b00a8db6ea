/*
 * Mutable holder for a single public isRefresh flag, which defaults to false.
 */
package moment.collect.model;

public class CollectionRefreshState {
    public boolean isRefresh;
}
