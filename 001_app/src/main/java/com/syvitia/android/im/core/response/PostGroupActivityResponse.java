/*
 * Response carrying a single activity id held as a String.
 */
package com.syvitia.android.im.core.response;

public class PostGroupActivityResponse extends Response {
    public String llActivityId;
}
