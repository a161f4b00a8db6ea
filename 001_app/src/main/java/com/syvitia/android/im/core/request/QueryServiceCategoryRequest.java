package com.syvitia.android.im.core.request;

/**
 * Request payload with a single app package id String, null by default.
 */
public class QueryServiceCategoryRequest extends Request {
    public String pcAppPkgId;
}
