package com.syvitia.android.im.core.response;

/**
 * Answer to a community admin's operation on a content (hide, show, delete); the result code
 * says all.
 */
public class CommunityContentOptResponse extends Response {
}
