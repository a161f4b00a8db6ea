/*
 * Reply status header. JniResponse reads Ret as the result code, where 0 means success.
 */
package com.syvitia.livecore.im.bean.base;

import com.syvitia.livecore.im.StringBuff;

public class BaseResponse {
    public int Ret;
    public int Seq;
    public StringBuff ErrMsg;
}
