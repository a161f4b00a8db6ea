package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.TaskInfo;

public class GetUserTaskInfoResp extends Response {
    public long iDiffExps;
    public long iLeftLenForResetTimer;
    public long iLeftLenForResetWeekTimer;
    public long iSysTime;
    public long iUserAvailablePoints;
    public long iUserGrade;
    public TaskInfo[] ptDailyTaskInfoList;
    public TaskInfo[] ptOnceTaskInfoList;
    public TaskInfo[] ptWeekTaskInfoList;
}
