/*
 * Search helpers for users: picking a hint for a search scene, and filtering user lists by an
 * exclusion list and a keyword. The keyword is matched against the remark or the nickname.
 * Exclusion compares user names rather than object identity.
 */
package album.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserInfo;

import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Explain: 用户搜索
 */

public class UserSearchHelper {
	// 按搜索来源取提示文字
	public static String getSearchHint(Context ctx, int searchScene, String keyword) {
		// Scenes 121 to 124 each have a hint; the last three format the keyword in, and any other
		// scene gives an empty string.
		if (keyword == null) {
			keyword = "";
		}
		String hint = "";
		switch (searchScene) {
			case 121:
				hint = ctx.getString(R.string.source_txt_search);
				break;
			case 122:
				hint = ctx.getString(R.string.source_txt_searchgroup, keyword);
				break;
			case 123:
				hint = ctx.getString(R.string.source_txt_groupmember, keyword);
				break;
			case 124:
				hint = ctx.getString(R.string.source_txt_namecard, keyword);
		}
		return hint;
	}

	/**
	 * Same scene mapping, but the string is parsed as HTML so it can carry markup; unknown scenes
	 * give an empty Spanned.
	 */
	public static Spanned getSearchHintHtml(Context ctx, int searchScene, String keyword) {
		if (keyword == null) {
			keyword = "";
		}
		Spanned hint = Html.fromHtml("");
		switch (searchScene) {
			case 121:
				hint = Html.fromHtml(ctx.getString(R.string.source_txt_search));
				break;
			case 122:
				hint = Html.fromHtml(ctx.getString(R.string.source_txt_searchgroup, keyword));
				break;
			case 123:
				hint = Html.fromHtml(ctx.getString(R.string.source_txt_groupmember, keyword));
				break;
			case 124:
				hint = Html.fromHtml(ctx.getString(R.string.source_txt_namecard, keyword));
		}
		return hint;
	}

	public static List<UserInfo> filterUsersByKeyword(List<UserInfo> list, String keyword) {
		return filterUsers(list, null, keyword);
	}

	/**
	 * 筛选user列表<br>
	 * 注意：此方法没进行空指针判断
	 */
	@SuppressLint("DefaultLocale")
	public static List<UserInfo> filterUsers(List<UserInfo> list, List<UserInfo> exceptUserList, String keyword) {
		// No keyword and no exclusions returns the input list itself, not a copy.
		if (TextUtils.isEmpty(keyword) && (exceptUserList == null || exceptUserList.size() == 0)) {
			return list;
		}
		List<UserInfo> users = new ArrayList<UserInfo>();
		for (UserInfo user : list) {
			if (containsUser(exceptUserList, user)) {
				continue;
			}
			if (TextUtils.isEmpty(keyword)) {
				users.add(user);
			} else {
				// 备注 昵称
				String remarkName = CoreProvider.getInstance().getRemarkModule().getRemark(user.getUserName());
				// The remark, looked up by user name, is checked first. The nickname is tested
				// only when the remark is null or does not contain the keyword.
				keyword = keyword.toLowerCase();
				if (remarkName != null && remarkName.toLowerCase().contains(keyword)) {// 备注
					users.add(user);
				} else {
					String userName = ContactHelper.getNickNameOf(user);
					if (userName != null) {
						// 昵称
						if (userName.toLowerCase().contains(keyword)) {
							users.add(user);
						}
					}
				}
			}
		}
		return users;
	}

	/**
	 * Matches by user name with equals, so every list entry needs a non-null user name. A null or
	 * empty list or a null user gives false.
	 */
	public static boolean containsUser(List<UserInfo> userList, UserInfo user) {
		boolean contains = false;
		if (userList == null || userList.size() == 0 || user == null) {
			return contains;
		}
		int count = userList.size();
		for (int i = 0; i < count; i++) {
			if (userList.get(i).getUserName().equals(user.getUserName())) {
				contains = true;
				break;
			}
		}
		return contains;
	}
}
