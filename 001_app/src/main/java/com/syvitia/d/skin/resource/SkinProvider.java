package com.syvitia.d.skin.resource;

/**
 * Gives access to the resources that skinned views read from.
 */
public abstract interface SkinProvider {
	public abstract SkinResourceAccess getSkinResources();
}
