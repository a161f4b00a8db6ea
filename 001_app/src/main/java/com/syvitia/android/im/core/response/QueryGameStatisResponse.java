/*
 * A GroupStatisItem array with a separate count field.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GroupStatisItem;

public class QueryGameStatisResponse extends Response {
    public long iCount;
    public GroupStatisItem[] ptList;
}
