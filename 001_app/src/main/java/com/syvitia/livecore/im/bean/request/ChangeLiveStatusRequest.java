/*
 * Request carrying one LiveStatus record on top of the JniRequest header.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.bean.base.JniRequest;
import com.syvitia.livecore.im.bean.model.LiveStatus;

public class ChangeLiveStatusRequest extends JniRequest {
    public LiveStatus LiveStatus;
}
