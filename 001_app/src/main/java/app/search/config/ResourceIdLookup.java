/*
 * Maps an int to a boxed Integer id; SearchActionContext.resolveId forwards calls here unchanged.
 */
package app.search.config;

public interface ResourceIdLookup {
  Integer resolveId(int i);
}
