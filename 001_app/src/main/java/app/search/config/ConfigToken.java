/*
 * Empty marker type accepted and ignored by SearchActionContext's two-argument constructor.
 */
package app.search.config;

public final class ConfigToken {
}
