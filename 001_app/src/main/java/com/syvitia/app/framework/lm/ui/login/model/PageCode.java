/*
 * Numeric codes for the page where login was triggered. LoginTipsActivity maps five of them to
 * report events.
 */
package com.syvitia.app.framework.lm.ui.login.model;

/**
 * 记录触发登录时所在页面编码
 */
public interface PageCode {

    int PAGE_ROLE_CODE_MYCOMMENTS = 1;
    int PAGE_ROLE_CODE_LIVE_ME = 2;
    int PAGE_ROLE_CODE_FRIEND = 3;
    int PAGE_ROLE_CODE_PUBUSER = 4;
    int PAGE_ROLE_CODE_FENNEVAN = 5;
    int PAGE_ROLE_CODE_NEARUSER = 6;
    int PAGE_ROLE_CODE_BINDGAME = 7;
    int PAGE_ROLE_CODE_PROFILE = 8;
    int PAGE_ROLE_CODE_MAIN_FOLLOW = 10;
    int PAGE_ROLE_CODE_MAIN_RECENT = 11;
}
