/*
 * ServiceCategoryItem categories with a service token id and a service question type.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ServiceCategoryItem;

public class QueryServiceCategoryResponse extends Response {
    public String pcServiceTokenId;
    public long iServiceQuestionType;
    public ServiceCategoryItem[] ptCategoryList;
}
