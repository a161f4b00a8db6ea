/*
 * Pairs a list of activity-center records with a next-skip value that starts at zero.
 */
package com.syvitia.im.core.module.activities.model;

import com.syvitia.im.core.dao.model.ActivityCenterInfo;

import java.util.List;

public class ActivityCenterInfoBean {
    public List<ActivityCenterInfo> activityCenterInfos;
    public long iNextSkip=0L;
}
