/*
 * Request subclass carrying one string, pcToUserName, null until assigned.
 */
package com.syvitia.android.im.core.request;

public class GetRecommendTopGamerRequest extends Request {

    public String pcToUserName;

    public GetRecommendTopGamerRequest() {
    }
}
