package com.pelvobex.appres.login.model;

/**
 * user profile页面请求类
 */
public class ProfileParams extends BasePageParams {

    /** 用户名*/
    public String userName;

    /**  打开页面后是否自动关注用户*/
    public  boolean isAutoFollow;
}
