/*
 * Community admin operation reply that adds no fields of its own to Response.
 */
package com.syvitia.android.im.core.response;

public class CommunityAdminOptResponse extends Response {
}
