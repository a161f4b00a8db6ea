/*
 * Response subclass that adds no fields beyond those Response already holds.
 */
package com.syvitia.android.im.core.response;

public class SetGroupPublicResp extends Response {
}
