/*
 * Registration contract that SoftApiCallback.create and takeCallback use to add and remove
 * wrappers.
 */
package com.syvitia.im.core.module.apicallback;

public interface ApiRecycler {
    void register(SoftApiCallback softApiCallback);

    void unregister(SoftApiCallback softApiCallback);
}
