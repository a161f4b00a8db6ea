/*
 * Gets daily sign-in data for a game, with a sign-in flag.
 */
package com.syvitia.android.im.core.request;

public class GetDailySignInRequest extends Request {
    public long iSignIn;
    public long iGameId;
}
