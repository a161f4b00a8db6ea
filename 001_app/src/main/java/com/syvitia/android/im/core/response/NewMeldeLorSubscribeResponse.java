/*
 * Response carrying a single iNewMeldeLorSubscribe value as a long.
 */
package com.syvitia.android.im.core.response;

public class NewMeldeLorSubscribeResponse extends Response {
    public long iNewMeldeLorSubscribe;
}
