/*
 * Peer-to-peer message with a sender name and content, each as an SKBuiltinString_t.
 */
package com.syvitia.im.core.module.chat.model;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class P2PMessage {

    public SKBuiltinString_t FromUserName;
    public SKBuiltinString_t Content;

}
