/*
 * Response wrapping an SKBuiltinString_t array, null until assigned; it declares no other field.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetRecommendATNResponse extends Response {
    public SKBuiltinString_t[] ptList;
}
