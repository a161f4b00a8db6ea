package com.syvitia.android.im.core.response;

/**
 * Carries no fields of its own beyond those inherited from Response.
 */
public class CheckFunctionResp extends Response {
}
