/*
 * A task type and an SKBuiltinString_t array of about-info entries.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class ReportDecalsTaskProgressResp extends Response {
    public long iTaskType;
    public SKBuiltinString_t[] ptAboutInfoList;
}
