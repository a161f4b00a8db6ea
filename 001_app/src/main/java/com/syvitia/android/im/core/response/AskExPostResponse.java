/*
 * No fields beyond Response; the base class holds everything returned.
 */
package com.syvitia.android.im.core.response;

public class AskExPostResponse extends Response {
}
