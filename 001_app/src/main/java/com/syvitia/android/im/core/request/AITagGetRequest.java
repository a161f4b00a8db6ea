/*
 * Adds no fields to Request, so it sends only what the base class holds.
 */
package com.syvitia.android.im.core.request;

public class AITagGetRequest extends Request {
}
