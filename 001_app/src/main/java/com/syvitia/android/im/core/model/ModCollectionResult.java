/*
 * Result record pairing a collection id with an integer result code.
 */
package com.syvitia.android.im.core.model;

public class ModCollectionResult {
	public long	iCollectionId;
	public int	iResult;

}
