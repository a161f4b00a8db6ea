/*
 * Empty subclass of Response; it declares no fields of its own.
 */
package com.syvitia.android.im.core.response;

public class ApplyActivityResponse extends Response {
}
