/*
 * Response subclass that carries two limit values, iMsgRepeatLimit and iMsgTimeIntervalLimit, and
 * a MicroMsgResponse array, ptList.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MicroMsgResponse;


public class SendMsgResponse extends Response {
    public long iMsgRepeatLimit;
    public long iMsgTimeIntervalLimit;
    public MicroMsgResponse[] ptList;
}
