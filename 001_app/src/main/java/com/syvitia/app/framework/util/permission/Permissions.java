package com.syvitia.app.framework.util.permission;

/**
 * Outcome of a permission lookup. NOT_FOUND is kept apart from DENIED.
 */
public enum Permissions{

	/** The permission is granted. */
	GRANTED,

	/** The permission is not granted. */
	DENIED,

	/** The permission was not found. */
	NOT_FOUND;
}
