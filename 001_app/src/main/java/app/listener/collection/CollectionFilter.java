/*
 * Predicate that decides acceptance from two ints and a string, returning true to accept.
 */
package app.listener.collection;

public interface CollectionFilter
{
    boolean accept(int a, String b, int c);
}
