/*
 * Page parameters carrying a single JSON string.
 */
package com.syvitia.app.framework.lm.ui.login.model;

public class JumpXmlParams extends BasePageParams {
    public String jumpParamBeanJson;
}
