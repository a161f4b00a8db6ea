/*
 * Reports the SDK version as a fixed string.
 */
package sdk.core;

public class SdkVersion
{
  public static String getVersion()
  {
    return "2.2.0";
  }
}
