/*
 * Starts a transcoder job for the input object named pcInputObjectName.
 */
package com.syvitia.android.im.core.request;

public class CreateTranscoderJobRequest extends Request {
    public String pcInputObjectName;
}
