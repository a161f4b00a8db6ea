/*
 * Declares a single-method hook that passes one BaseModule-bounded value onward.
 */
package com.syvitia.im.core.callback;

import com.syvitia.im.core.module.BaseModule;

public interface Dispatcher<T extends BaseModule> {
    void dispatch(T data);
}
