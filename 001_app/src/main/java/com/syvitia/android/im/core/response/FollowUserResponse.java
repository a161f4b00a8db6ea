package com.syvitia.android.im.core.response;

/**
 * Declares nothing; only the inherited Response data is returned.
 */
public class FollowUserResponse extends Response {
}
