/*
 * Carries one user verification: scene code, source, value and verify ticket strings.
 */
package com.syvitia.android.im.core.model;

public class VerifyUser {
    public long iScene;
    public String pcSource;
    public String pcValue;
    public String pcVerifyUserTicket;
}
