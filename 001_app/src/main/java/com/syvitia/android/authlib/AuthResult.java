/*
 * Holds the decoded auth fields that AuthReceiver fills and posts as an event.
 */
package com.syvitia.android.authlib;

/**
 * 授权结果信息
 * 
 */
public final class AuthResult {
    public int errorCode;
    public String token;
    public String gameId;
    String gameUserId;
    public String userAccountId;
    String packageName;
}
