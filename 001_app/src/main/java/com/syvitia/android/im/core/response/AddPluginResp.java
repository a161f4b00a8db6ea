/*
 * Declares no fields, so the reply carries only what Response holds.
 */
package com.syvitia.android.im.core.response;

public class AddPluginResp extends Response {
}
