/*
 * Single accessor for a SkinResources; SkinManager returns itself, and the delegate returns its
 * field.
 */
package app.skin.core;

public interface SkinResourcesProvider {
	SkinResources getSkinResources();
}
