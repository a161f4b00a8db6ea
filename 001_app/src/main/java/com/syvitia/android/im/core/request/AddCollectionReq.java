/*
 * Adds a collection item with type, source, resource and source user; iTagCount is set by the
 * caller beside ptTagList, which stays null until assigned.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AddCollectionReq extends Request {
    public long iCollectionType;
    public long iSource;
    public long iTagCount;
    public String pcResource;
    public String pcSourceUserName;
    public SKBuiltinString_t[] ptTagList;
}
