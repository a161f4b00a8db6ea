package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
public class QuitGroupRequest extends Request {
    public SKBuiltinString_t tQuitChatRoom = new SKBuiltinString_t();
}
