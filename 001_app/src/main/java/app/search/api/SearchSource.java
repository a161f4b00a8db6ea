/*
 * Empty marker interface with no members, implemented by ContactSearchProvider.
 */
package app.search.api;

public interface SearchSource {

}
