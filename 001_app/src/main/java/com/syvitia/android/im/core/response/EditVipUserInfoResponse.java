package com.syvitia.android.im.core.response;

/**
 * Declares no fields beyond what Response already carries.
 */
public class EditVipUserInfoResponse extends Response {
}
