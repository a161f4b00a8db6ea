/*
 * Builds the ModUserInfo that AccountModule.updateUserInfo sends. Each setter fills its fields and
 * ORs its bit into iBitFlag: 2 for the head image, 0x40 for the language. With an empty reply, the
 * update handler copies back only the groups whose bits are set. Setters return the builder for
 * chaining, and an empty orgHeadImgUrl leaves that field as it was.
 */
package com.syvitia.im.core.module.account;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.ModUserInfo;

public final class ModUserInfoBuilder {
	public ModUserInfo userInfo;
	public ModUserInfoBuilder() {
		userInfo = new ModUserInfo();
	}

	public final ModUserInfoBuilder setHeadImgInfo(String headImgUrl,
			String smallHeadImgUrl,
			String md5, String orgHeadImgUrl) {
		/*
		 * <itemF>MOD_USERINFO_HEADIMGMD5</itemF> <itemF>MOD_USERINFO_HEADIMGURL</itemF>
		 * <itemF>MOD_USERINFO_SMLHEADIMGURL</itemF>
		 * <itemF>MOD_USERINFO_ORGHEADIMGURL</itemF>
		 */
		userInfo.iBitFlag |= 2L;
		userInfo.pcHeadImgMD5 = md5;
		userInfo.pcBigHeadImgUrl = headImgUrl;
		userInfo.pcSmallHeadImgUrl = smallHeadImgUrl;
		if (!TextUtils.isEmpty(orgHeadImgUrl)) {
			userInfo.pcOrgHeadImgUrl = orgHeadImgUrl;
		}
		return this;
	}

	public final ModUserInfoBuilder setLanguage(String lang) {
		/*
		 * <itemF>MOD_USERINFO_LANGUAGE</itemF>
		 */
		userInfo.iBitFlag |= 0x40;
		userInfo.pcLanguage = lang;
		return this;
	}
}
