package com.syvitia.android.im.core.model;

public class GetUrlConfigItem {
    public long iType;
}
