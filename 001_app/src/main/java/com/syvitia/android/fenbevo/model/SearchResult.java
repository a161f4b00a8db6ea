/*
 * Result batch of SearchBean rows with data type, hit and skip counts. The list is stored by
 * reference.
 */
package com.syvitia.android.fenbevo.model;

import java.util.List;

public class SearchResult {
    public int dataType;
    public int hitCount;
    public int skipCount;

    public List<SearchBean> mSearchBeenList;

    public SearchResult(int dataType, List<SearchBean> searchBeanList, int hitCount, int skipCount) {
        this.dataType = dataType;
        this.mSearchBeenList = searchBeanList;
        this.hitCount = hitCount;
        this.skipCount = skipCount;
    }
}
