/*
 * Declares no methods; setupRemoteVideo takes one as its last parameter.
 */
package com.syvitia.rtc;

public interface VideoCallback {
}
