/*
 * Looks up an account setting by key in the setting list of the holder's current account. It
 * returns the value of the first matching entry, or null when no key matches.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountSetting;

import java.util.List;

public final class AccountSettingUtils {

	public static String getAccountSetting(String key) {
		List<AccountSetting> list = CoreModuleHolder.getInstance().getAccountInfo().getAccountSettingList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getItemKey().equals(key)) {
				return list.get(i).getItemValue();
			}
		}
		return null;
	}
}
