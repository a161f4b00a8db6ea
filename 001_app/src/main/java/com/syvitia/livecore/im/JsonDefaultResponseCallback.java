/*
 * Carries an explicit Class for T, so ImUtils.imCallBack can parse reply JSON into T even when
 * generic type arguments are erased.
 */
package com.syvitia.livecore.im;

import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

/**
 * 带json对象class额结果，用与json对象解析
 */
public class JsonDefaultResponseCallback<T> extends IdentityCallback<T> {
    private Class<T> mType;

    public JsonDefaultResponseCallback(ResultCallback<T> resultCallback, Class<T> type) {
        super(resultCallback);
        mType = type;
    }

    public Class<T> getType() {
        return mType;
    }
}
