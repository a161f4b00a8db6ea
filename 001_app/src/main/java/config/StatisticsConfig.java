/*
 * Holds mutable static statistics settings: an enable flag and two key names.
 */
package config;

//统计配置项
public class StatisticsConfig {
	public static boolean enabled = true;
	public static String agentName = "IGG_Agent";
	public static String appKeyName = "IGG_APPKEY";
}
