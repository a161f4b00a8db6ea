/*
 * Generic HTTP response envelope whose Gson-mapped fields hold the status code, payload, server
 * time and error text. It has named constants for known server codes and two negative local error
 * codes. changeToPager turns a paged payload into a result holding a Pager of the element type,
 * picking the element array out by field name.
 */
package com.belrito.newslibrary.bean;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

/**
 * http请求结果
 * 
 * @param <T> 返回类型
 */
public class RequestResult<T> {
    // 成功
    public static final int CODE_SUCCESS = 0;

    // 非法或无效的Session,即需要重新登录
    public static final int CODE_LOGIN_INVALID = 10001;

    // 被踢下线
    public static final int CODE_LOGIN_INVALID_DEVICE = 10002;

    // 帐号失效
    public static final int CODE_LOGIN_INVALID_ACCOUNT = 10003;

    // 无更新
    public static final int CODE_NO_UPDATE = 10051;

    // 请求的API已经废弃
    public static final int CODE_DEPRECATED = 30005;

    // 表示用户要添加的应用标签已经存在
    public static final int CODE_APP_TAG_ADD_EXIST = 30017;

    // 表示用户添加的应用标签已经存在且已点赞
    public static final int CODE_VOTE_APP_TAG_EXIST = 30018;

    //无效的认证码
    public static final int CODE_INVALIDCODE = 30020;

    //重复领取邀请奖励
    public static final int CODE_REPEATINVITE_REWARD = 30021;

    //表示已签到
    public static final int CODE_SIGN_REPEATSIGN = 30022;

    //jsonerror
    public static final int ERROR_JSON = -901;
    //net error
    public static final int ERROR_NET = -902;

    /**
     * 错误码
     */
    @SerializedName("Code")
    public int code;
    /**
     * 结果
     */
    @SerializedName("Result")
    public T result;
    /**
     * 当前服务器时间
     */
    @SerializedName("ServerTime")
    public long serverTime;
    /**
     * 错误消息，错误码对应的错误描述
     */
    @SerializedName("ErrorDesc")
    public String errorDesc;

    /**
     * objField names a public array field on the payload's runtime class; with a TagsDetailResult
     * payload, "news" yields a Pager whose beans are the News array.
     */
    public <B> RequestResult<Pager<B>> changeToPager(String objField) {
        if (result instanceof AbsPager) {
            AbsPager absPager = (AbsPager) result;

            RequestResult<Pager<B>> ret = new RequestResult<Pager<B>>();
            // ret is new, so its code is still 0 and this branch runs whenever result is an
            // AbsPager; code and errorDesc are copied only afterwards.
            if (ret.code == CODE_SUCCESS) {
                if (absPager != null) {
                    ret.result = new Pager<B>();
                    ret.result.callback = absPager.callback;
                    try {
                        Field beansField = absPager.getClass().getField(objField);
                        ret.result.beans = (B[]) beansField.get(absPager);
                    } catch (Exception e) {
                        // A missing or non-public field ends up here and leaves beans null, while
                        // callback, code and errorDesc are still returned.
                        e.printStackTrace();
                    }
                }
            }
            ret.code = code;
            ret.errorDesc = errorDesc;
            return ret;
        } else {
            // A null payload still yields a result carrying code and errorDesc; a non-null payload
            // that is not an AbsPager makes the method return null.
            if (result == null) {
                RequestResult<Pager<B>> ret = new RequestResult<Pager<B>>();
                ret.code = code;
                ret.errorDesc = errorDesc;
                ret.result = null;
                return ret;
            }
        }
        return null;
    }
}
