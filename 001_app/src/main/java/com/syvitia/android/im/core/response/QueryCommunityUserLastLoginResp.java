/*
 * Declares no fields of its own; only Response's members apply.
 */
package com.syvitia.android.im.core.response;

public class QueryCommunityUserLastLoginResp extends Response {
}
