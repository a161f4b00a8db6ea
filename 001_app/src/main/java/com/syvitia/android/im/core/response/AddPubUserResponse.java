/*
 * Adds nothing to Response; the base class carries the whole reply.
 */
package com.syvitia.android.im.core.response;

public class AddPubUserResponse extends Response {
}
