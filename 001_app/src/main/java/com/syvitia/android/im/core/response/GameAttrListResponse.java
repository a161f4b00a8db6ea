package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleGameAttr;

public class GameAttrListResponse extends Response {
    public int iCount;
    public long iNewSequence;
    public SimpleGameAttr[] ptList;
}
