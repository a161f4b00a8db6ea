package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Task progress payload: task type, a count and an about-info array left null until set.
 */
public class ReportDecalsTaskProgressReq extends Request {
    public long iCount;
    public long iTaskType;
    public SKBuiltinString_t[] ptAboutInfoList;
}
