package com.syvitia.livecore.im.bean.base;

public class JniMonitorFlag {
    /**
     * The index counts back from the current mask: 0 is N, 1 is N-1, 2 is N-2.
     */
    public long MonitorFlag0; //记录该用户对应的上报Mask N
    public long MonitorFlag1; //记录该用户对应的上报Mask N-1
    public long MonitorFlag2; //记录该用户对应的上报Mask N-2
    public long MonitorFlag3;
}
