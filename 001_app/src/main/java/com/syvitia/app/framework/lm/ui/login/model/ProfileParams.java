/*
 * Page parameters holding a user name and an auto-follow flag.
 */
package com.syvitia.app.framework.lm.ui.login.model;

public class ProfileParams extends BasePageParams {
    public String userName;
    public boolean isAutoFollow;
}
