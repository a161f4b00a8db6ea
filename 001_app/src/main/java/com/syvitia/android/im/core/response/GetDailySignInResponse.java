package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.im.core.model.DailySignInItem;

/**
 * Sign-in records, per-day config entries, an int sign-in count and the last sign-in time. Both
 * arrays start null.
 */
public class GetDailySignInResponse extends Response {
    public DailySignInItem[] ptSignInList;
    public DailySignInConfigItem[] ptDayList;
    public int iSignInCount;
    public long iLastSignInTime;
}
