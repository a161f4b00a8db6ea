/*
 * Holds a string game id paired with a numeric game-belonging id.
 */
package com.syvitia.android.fenbevo.ui.login.model;

public class LoginGameFocusSelectGameBean {
    public String pcGameId;
    public long gameBelongId;
}
