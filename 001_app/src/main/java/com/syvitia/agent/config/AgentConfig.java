/*
 * Static settings: preference file name, manifest metadata key and debug switch.
 */
package com.syvitia.agent.config;

public final class AgentConfig {
	public static String prefsName = "IGG_Agent";
	public static String appKeyMetaName ="IGG_APPKEY";
	public static boolean debug = true;
}
