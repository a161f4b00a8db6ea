package com.pelvobex.appres.login.model;

/**
 * 页面跳转xml
 */
public class JumpXmlParams extends BasePageParams {

    /** json形式的页面跳转xml */
    public String jumpParamBeanJson;
}
