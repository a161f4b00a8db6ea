/*
 * Marker sub-interface for group callbacks that declares no methods itself.
 */
package com.syvitia.im.core.callback.group2;

import com.syvitia.im.core.callback.CallbackMarker;

public interface GroupCallback extends CallbackMarker {
}
