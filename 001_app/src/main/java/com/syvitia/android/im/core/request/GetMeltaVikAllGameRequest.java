/*
 * Sends the game id iGameId as its only own field.
 */
package com.syvitia.android.im.core.request;

public class GetMeltaVikAllGameRequest extends Request {
    public long iGameId;
}
