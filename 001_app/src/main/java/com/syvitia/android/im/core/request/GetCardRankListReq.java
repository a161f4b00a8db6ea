/*
 * Adds no fields to Request, so it sends only base class data.
 */
package com.syvitia.android.im.core.request;

public class GetCardRankListReq extends Request {
}
