/*
 * Adds no fields to Request, so the request carries only base class data.
 */
package com.syvitia.android.im.core.request;

public class CheckLiveByMobileRequest extends Request {
}
