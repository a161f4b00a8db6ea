/*
 * Task lists split into once, daily and weekly TaskInfo arrays, with system time, time left on the
 * reset and week-reset timers, grade, available points and an experience difference.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.TaskInfo;

public class GetUserTaskInfoResp extends Response {
    public TaskInfo[] ptOnceTaskInfoList;
    public TaskInfo[] ptDailyTaskInfoList;
    public TaskInfo[] ptWeekTaskInfoList;
    public long iSysTime;
    public long iLeftLenForResetTimer;
    public long iLeftLenForResetWeekTimer;
    public long iUserGrade;
    public long iUserAvailablePoints;
    public long iDiffExps;
}
