/*
 * Response subclass that holds three strings: a tag's id, name and collection description.
 */
package com.syvitia.android.im.core.response;

public class TagCollectionDescGetResponse extends Response {
    public String llTagId;
    public String pcCollectionDesc;
    public String pcTagName;
}
