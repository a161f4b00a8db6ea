/*
 * Request subclass carrying a single long, iGameId, which defaults to 0.
 */
package com.syvitia.android.im.core.request;

public class RecommendTopGamerByGameIdRequest extends Request {

    public long iGameId;

    public RecommendTopGamerByGameIdRequest() {
    }
}
