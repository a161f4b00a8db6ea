/*
 * Response listing AiTagInfo entries; the array is null at construction.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AiTagInfo;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AITagGetResponse extends Response {
    public AiTagInfo[] ptAiTagList;
}
