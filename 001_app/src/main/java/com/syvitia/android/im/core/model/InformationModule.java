/*
 * Pairs a module id with its name; both start unset.
 */
package com.syvitia.android.im.core.model;

public class InformationModule {
	public long iModuleId;
	public String pcModuleName;
}
