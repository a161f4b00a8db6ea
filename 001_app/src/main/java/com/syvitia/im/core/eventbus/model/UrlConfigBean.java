/*
 * Holder for a list of URL config items together with their update time.
 */
package com.syvitia.im.core.eventbus.model;

import com.syvitia.android.im.core.model.GetUrlConfigItem;

import java.util.List;

public class UrlConfigBean {

    public List<GetUrlConfigItem> urlList;

    public long updateTime;
}
