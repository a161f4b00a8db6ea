/*
 * Response holding one PubUserAttr, which is not allocated here and starts null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.PubUserAttr;

public class GetPubUserProfileResponse extends Response {
    public PubUserAttr tAttr;
}
