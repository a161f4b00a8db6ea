/*
 * Orders recent-chat entries so pinned conversations come before unpinned ones, with the newer
 * entry first inside each group. compare asks isPinned for each side and, when both are pinned,
 * ranks them by the pin time from getTopTime, falling back to the entry timestamps when neither
 * has a stored pin setting.
 */
package com.syvitia.android.fenbevo.ui.chat.recent;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Setting;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.chat.model.RecentBean;

import java.util.Comparator;

/**
 * 最近聊天列表的比较器
 */
public final class RecentBeanComparator implements Comparator<RecentBean> {

	@Override
	public int compare(RecentBean o1, RecentBean o2) {
		// Nulls, the same object, an empty user name or equal user names all compare as 0.
		if (o1 == null || o2 == null || o1 == o2 || TextUtils.isEmpty(o1.getUserName()) || TextUtils.isEmpty(o2.getUserName())
				|| o1.getUserName().equals(o2.getUserName())) {
			return 0;
		}

		boolean pinned1 = isPinned(o1);
		boolean pinned2 = isPinned(o2);
		Long t1 = o1.getTimeStamp();
		Long t2 = o2.getTimeStamp();

		if (pinned1 && pinned2) {
			Long topTime1 = getTopTime(o1);
			Long topTime2 = getTopTime(o2);
			if (topTime1 == 0 && topTime2 == 0) {
				if (!t1 .equals(t2)) {
					// Returning 1 when t1 is smaller puts the newer entry first: t1=100 and t2=200
					// give 1, so o2 sorts ahead.
					return t1 < t2 ? 1 : -1;
				}
			} else {
				if (!topTime1 .equals( topTime2)) {
					return topTime1 < topTime2 ? 1 : -1;
				}
			}
		} else {
			if (!pinned1) {
				if (pinned2) {
					return 1;
				} else {
					if(!t1 .equals(t2)){
						return t1 < t2 ? 1 : -1;
					}
					return 0;
				}
			}
			// Reached only when o1 is pinned and o2 is not, so o1 sorts first.
			return -1;
		}

		return 0;
	}

	private static boolean isPinned(RecentBean bean) {
		boolean pinned;
		switch (bean.getChatType()) {
			case 1:
			case 2:
			case 7:
				pinned = ChatSettings.isMsgTop(bean.getUserName());
				break;
			default:
				pinned = false;
				break;
		}
		return pinned;
	}

	private static Long getTopTime(final RecentBean bean) {
		long topTime;
		switch (bean.getChatType()) {
			case 1:
			case 2:
			case 7:
				Setting setting = ChatSettings.getSetting(bean.getUserName(), "msg_top");
				if (setting != null) {
					Long insertTime = setting.getInsertTime();
					// insertTime is divided by 1000 to meet the timestamp, and the fallback
					// multiplies the timestamp by 1000, so topTime stays on insertTime's scale:
					// insertTime 5000 with timestamp 4 keeps 5000, and with timestamp 6 gives
					// 6000.
					if (insertTime != null && (insertTime / 1000) >= bean.getTimeStamp()) {
						topTime = insertTime;
					} else {
						topTime = bean.getTimeStamp() * 1000;
					}
				} else {
					topTime = 0;
				}
				break;
			default:
				topTime = 0;
				break;
		}
		return topTime;
	}

}
