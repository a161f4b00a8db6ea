/*
 * Marker interface with no methods, extended by the event listener interfaces.
 */
package com.syvitia.im.core.listener;

public interface ListenerTag {
}
