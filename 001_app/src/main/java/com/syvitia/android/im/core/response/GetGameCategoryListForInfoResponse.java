package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameCategory;

/**
 * Only a GameCategory array, with no count or paging fields.
 */
public class GetGameCategoryListForInfoResponse extends Response {
    public GameCategory[] ptGameCategoryList;
}
