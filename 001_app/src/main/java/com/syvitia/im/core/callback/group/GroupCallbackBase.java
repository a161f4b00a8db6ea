package com.syvitia.im.core.callback.group;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * 群相关操作接口回调基类
 * 
 */
public abstract class GroupCallbackBase implements CallbackMarker {
}
