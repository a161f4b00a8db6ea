/*
 * Filters group member lists by an exclusion list and by a case-insensitive keyword. The keyword
 * is matched against the nickname and the show and display names that ChatSettings gives for a
 * member.
 */
package album.media;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GroupMemberInfo;

import app.chat.msgxml.ChatSettings;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberFilter {
	public static List<GroupMemberInfo> filterGroupMembersByKeyword(List<GroupMemberInfo> list, String keyword) {
		return filterGroupMembers(list, null, keyword);
	}

	/**
	 * 筛选群成员列表<br />
	 * 注意：此方法没进行空指针判断
	 *
	 * @param list              群成员列表
	 * @param exceptMemberList  需要从群成员列表中过滤掉的成员
	 * @param keyword           搜索的关键字
	 */
	public static List<GroupMemberInfo> filterGroupMembers(List<GroupMemberInfo> list, List<GroupMemberInfo> exceptMemberList, String keyword) {
		// With no keyword and no exclusions the input list itself is returned, not a copy, so
		// changes to the result change the input.
		if (TextUtils.isEmpty(keyword) && (exceptMemberList == null || exceptMemberList.size() == 0)) {
			return list;
		}
		List<GroupMemberInfo> members = new ArrayList<GroupMemberInfo>();
		for (GroupMemberInfo member : list) {
			// Exclusion uses indexOf, so it depends on GroupMemberInfo.equals.
			if (exceptMemberList != null && exceptMemberList.size() > 0 && exceptMemberList.indexOf(member) != -1) {
				continue;
			}
			if (TextUtils.isEmpty(keyword)) {
				members.add(member);
			} else {
				// A member matches if the lowercased keyword occurs in any of the three lowercased
				// names; for example, "Al" matches nickname "alice". All three names must be
				// non-null.
				if (member.getNickName().toLowerCase().contains(keyword.toLowerCase())
						|| ChatSettings.getMemberShowName(member).toLowerCase().contains(keyword.toLowerCase())
						|| ChatSettings.getMemberDisplayName(member).toLowerCase().contains(keyword.toLowerCase())) {
					members.add(member);
				}
			}
		}
		return members;
	}
}
