/*
 * Each rule type carries a string value returned by getName(), for example UMS gives "ums_rr".
 */
package com.syvitia.sdk.service.request;

public enum IGGRuleType {
    UMS("ums_rr"), PMS("pms_rr");

    public String name;
    IGGRuleType(String val) {
        name = val;
    }

    public String getName() {
        return name;
    }
}
