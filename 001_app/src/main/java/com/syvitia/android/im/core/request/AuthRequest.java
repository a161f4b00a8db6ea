/*
 * Login request extending Request with account and password strings, language, time zone and
 * country, an encryption key, an alternate password field and a cancel-delete value; the
 * SKBuiltinString_t members are allocated at construction, while the plain Strings start null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AuthRequest extends Request{
	public SKBuiltinString_t tAccount = new SKBuiltinString_t();
	public SKBuiltinString_t tPwd = new SKBuiltinString_t();
	/**
	 * App语言
	 */
	public String pcLanguage;

	/**
	 * 时区
	 */
	public String pcTimeZone;

	/**
	 * 所在国家或地区
	 */
	public String pcCountry;

	/**
	 * 登录密码RSA加密的随机密匙,加密算法AES/CBC/PKCS5Padding.16位
	 */
	public SKBuiltinString_t tRandomEncryKey = new SKBuiltinString_t();
	/**
	 * 登录传密匙hmac(hmac-sshmac-sha1-96)加密的新密码(主要用于兼容旧密码)
	 */
	public SKBuiltinString_t tPwdEx  = new SKBuiltinString_t();
    /**
     * A plain long, so it stays 0 unless a caller sets it.
     */
    public long iCancelDelete;
}
