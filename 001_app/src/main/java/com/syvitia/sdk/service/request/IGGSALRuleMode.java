/*
 * Two rule mode constants, GENERAL and PICK_OVER, with no attached values.
 */
package com.syvitia.sdk.service.request;

public enum IGGSALRuleMode {
    GENERAL, PICK_OVER
}
