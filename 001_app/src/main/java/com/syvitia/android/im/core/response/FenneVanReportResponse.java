package com.syvitia.android.im.core.response;

/**
 * Empty Response subclass that declares no fields.
 */
public class FenneVanReportResponse extends Response {
}
