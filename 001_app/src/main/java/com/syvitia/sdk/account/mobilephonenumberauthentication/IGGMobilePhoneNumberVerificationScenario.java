/*
 * Each verification scenario carries a request name returned by getTypeName; LOGIN maps to "start"
 * rather than to its own constant name.
 */
package com.syvitia.sdk.account.mobilephonenumberauthentication;

//手机号验证功能的场景类
public enum  IGGMobilePhoneNumberVerificationScenario {
    BIND("bind"),
    LOGIN("start"),
    CHANGE_STEP_CURRENT("change_step_current"),
    CHANGE_STEP_NEW("change_step_new");

    public String typeName;
    //初始化
    private IGGMobilePhoneNumberVerificationScenario(String type){
        this.typeName = type;
    }
    //方法：得到typeName
    public String getTypeName(){
        return this.typeName;
    }
}
