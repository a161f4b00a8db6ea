package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ActivityCenterItem;

/**
 * Activity center page: ActivityCenterItem list, a keywords string and a long next skip.
 */
public class GetActivityCenterResp extends Response {
    public long iNextSkip;
    public String pcKeywords;
    public ActivityCenterItem[] ptActivityList;
}
