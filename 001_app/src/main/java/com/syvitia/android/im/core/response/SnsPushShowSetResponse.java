/*
 * Response subclass that adds no fields, so it carries only what Response itself holds.
 */
package com.syvitia.android.im.core.response;

public class SnsPushShowSetResponse extends Response {
}
