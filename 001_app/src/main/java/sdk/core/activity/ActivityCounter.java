/*
 * Lazily created process-wide holder of an activity count that starts at zero; BackgroundUtil
 * reads it on API 21 and up.
 */
package sdk.core.activity;

public class ActivityCounter
{
  public static ActivityCounter instance;
  public int count;

  public static synchronized ActivityCounter sharedInstance()
  {
    if (instance == null)
      instance = new ActivityCounter();
    return instance;
  }

  public int getCount()
  {
    return this.count;
  }

  public void setCount(int count)
  {
    this.count = count;
  }
}
