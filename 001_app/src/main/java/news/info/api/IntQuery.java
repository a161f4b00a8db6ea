/*
 * Read-only counts: a total, and a count for a given int id.
 */
package news.info.api;

public interface IntQuery {
    int getTotalCount();
    int countOf(int id);
}
