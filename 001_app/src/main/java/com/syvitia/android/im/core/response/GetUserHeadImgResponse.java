/*
 * Declares no fields of its own; only what Response itself declares is carried.
 */
package com.syvitia.android.im.core.response;

public class GetUserHeadImgResponse extends Response {
}
