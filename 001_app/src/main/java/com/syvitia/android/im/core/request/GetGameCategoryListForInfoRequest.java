/*
 * Gets game categories for infos in a language, with a followed flag.
 */
package com.syvitia.android.im.core.request;

public class GetGameCategoryListForInfoRequest extends Request {
    public long iUserFollowed;
    public String pcInfoLang;
}
