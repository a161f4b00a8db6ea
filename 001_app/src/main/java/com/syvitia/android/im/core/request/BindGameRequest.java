/*
 * Sends game, sub game and verify game ids, an account id, a token and an op code.
 */
package com.syvitia.android.im.core.request;

public class BindGameRequest extends Request {
    public String pcGameId;
    public String pcAccountId;
    public String pcToken;
    public long iOptCode;
    public String pcSubGameId;
    public String pcVerifyGameId;
}
