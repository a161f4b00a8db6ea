/*
 * A batch of NewContentItem entries with a count, an int next skip and a next sequence held as a
 * String.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.NewContentItem;

public class GetNewContentListResponse extends Response {
    public long iCount;
    public int iNextSkip;
    public String llNextSequence;
    public NewContentItem[] ptNewContentItemList;
}
