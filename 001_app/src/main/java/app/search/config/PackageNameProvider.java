/*
 * Supplies the package name that SearchActionContext.getIndexedPackageName returns, looked up
 * again on every call.
 */
package app.search.config;

public interface PackageNameProvider {
  String getIndexedPackageName();
}
