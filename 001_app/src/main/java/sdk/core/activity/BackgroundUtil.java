/*
 * Decides whether the app is in the foreground. Below API 21 it needs the GET_TASKS permission,
 * throws RuntimeException when that is denied, and otherwise asks AppUtil. From API 21 it answers
 * true only when the shared ActivityCounter holds a positive count, which callers keep current
 * through setCount.
 */
package sdk.core.activity;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syvitia.util.PermissionUtils;
import com.syvitia.util2.AppUtil;

public class BackgroundUtil
{
  public static boolean isAppInForeground(Context context)
  {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
    {
      Log.i("IGGSDKBackgroundUtil", "DeviceUtil.isAppInForeground");
      if (PermissionUtils.isPermissionDenied(context, "android.permission.GET_TASKS"))
        throw new RuntimeException("need permission GET_TASKS");
      Log.i("IGGSDKBackgroundUtil", "Get permission GET_TASKS");
      if (AppUtil.isAppForeground(context))
        return true;
      return false;
    }
    Log.i("IGGSDKBackgroundUtil", "IGGSDKActivityStatistics getCount:" + ActivityCounter.sharedInstance().getCount());
    if (ActivityCounter.sharedInstance().getCount() > 0)
      return true;
    return false;
  }
}
