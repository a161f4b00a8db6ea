package com.syvitia.android.fenbevo.utils.permission;

/**
 * Enum used to represent the possible outcomes of requesting a permission.
 */
enum Permissions {
	GRANTED,
	DENIED,
	/**
	 * Names absent from the platform's Manifest.permission constants.
	 */
	NOT_FOUND
}
