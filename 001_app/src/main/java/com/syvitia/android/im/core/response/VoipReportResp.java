/*
 * Response subclass with no fields of its own; it carries only Response's data.
 */
package com.syvitia.android.im.core.response;

public class VoipReportResp extends Response {
}
