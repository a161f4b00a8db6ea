/*
 * Empty Response subclass; the reply holds nothing beyond the base class.
 */
package com.syvitia.android.im.core.response;

public class BigRoomOptResp extends Response {
}
