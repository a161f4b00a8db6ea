package com.syvitia.android.im.core.request;

public class GetUserHeadImgRequest extends Request {
    public SKBuiltinString_t[] ptNameList;
    public long iCount;
}
