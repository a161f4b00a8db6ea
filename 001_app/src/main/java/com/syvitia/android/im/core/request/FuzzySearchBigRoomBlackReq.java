/*
 * Request subclass whose four public fields are left at Java defaults, so pcKey is null and the
 * three numbers are 0 until set.
 */
package com.syvitia.android.im.core.request;

public class FuzzySearchBigRoomBlackReq extends Request {

    /**
     * 群ID
     */
    public long iRoomId;

    /**
     * 搜索条件
     */
    public String pcKey;

    /**
     * 跳过个数
     */
    public long iSkip;

    /**
     * 获取个数
     */
    public long iTake;

    public FuzzySearchBigRoomBlackReq() {
    }
}
