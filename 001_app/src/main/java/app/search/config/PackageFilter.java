/*
 * Decides whether a package name is allowed; SearchActionContext only forwards non-empty names
 * here.
 */
package app.search.config;

public interface PackageFilter {
  boolean isAllowedPackage(String packageName);
}
