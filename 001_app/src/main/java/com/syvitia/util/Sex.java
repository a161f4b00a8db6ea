package com.syvitia.util;

/**
 * Declaration order sets ordinal(): NOT_SPECIFIED is 0, FEMALE 1, MALE 2.
 */
public enum Sex {
	/**
	 * Gender not defined.
	 */
	NOT_SPECIFIED,
	/**
	 * Female.
	 */
	FEMALE,
	/**
	 * Male.
	 */
	MALE,

}
