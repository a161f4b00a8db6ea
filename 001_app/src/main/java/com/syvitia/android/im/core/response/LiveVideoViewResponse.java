/*
 * Declares no fields of its own beyond those of Response.
 */
package com.syvitia.android.im.core.response;

public class LiveVideoViewResponse extends Response {
}
