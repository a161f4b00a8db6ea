/*
 * One result batch for information search: data type, hit count, skip count and the rows. The list
 * is stored as passed, not copied.
 */
package com.syvitia.android.fenbevo.model;

import java.util.ArrayList;

public class SearchInfoResult {
    public int dataType;
    public int hitCount;
    public int skipCount;

    public ArrayList<SearchInfoBean> mSearchBeenList;
    public SearchInfoResult(int dataType, ArrayList<SearchInfoBean> searchBeanList, int hitCount, int skipCount) {
        this.dataType = dataType;
        this.mSearchBeenList = searchBeanList;
        this.hitCount = hitCount;
        this.skipCount = skipCount;
    }
}
