package com.syvitia.im.core.callback;

/**
 * <p>这是一个标识性接口，不直接使用，一般使用实现它的回调类。</p>
 */
public interface CallbackMarker {
}
