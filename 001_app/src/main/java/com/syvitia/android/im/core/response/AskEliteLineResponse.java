package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskEliteLineResponse extends Response {
    public long iCount;
    public long iSkip;
    public SKBuiltinString_t[] ptList;
}
