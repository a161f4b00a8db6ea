package com.syvitia.android.im.core.request;

/**
 * Asks for the whole skin list (NetCmd.MM_Skin); it declares no fields of its own beyond those
 * of Request.
 */
public class SkinRequest extends Request {

    public SkinRequest() {
    }
}
