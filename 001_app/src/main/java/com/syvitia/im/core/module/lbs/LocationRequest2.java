/*
 * Declares a ListenerModule subclass that adds no members of its own.
 */
package com.syvitia.im.core.module.lbs;

import com.syvitia.im.core.module.ListenerModule;

public class LocationRequest2 extends ListenerModule {
}
