package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleGameAttr;

/**
 * SimpleGameAttr list with a count and a new sequence number.
 */
public class GameAttrListResponse extends Response {
    public long iCount;
    public long iNewSequence;
    public SimpleGameAttr[] ptList;
}
