/*
 * Empty listener class implementing the callback marker, with no methods.
 */
package com.syvitia.im.core.callback.common;

import com.syvitia.im.core.callback.CallbackMarker;

public class SettingListener implements CallbackMarker {
}
