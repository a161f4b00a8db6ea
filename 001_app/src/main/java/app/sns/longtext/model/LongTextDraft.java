package app.sns.longtext.model;

import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft state. The content starts empty and every list starts empty, so none is null unless
 * reassigned.
 */
public class LongTextDraft {

	public String content = "";

	public List<GroupAtMemberBean> atMembers = new ArrayList<>();

	public List<String> tags = new ArrayList<>();

	public List<String> imageUrls = new ArrayList<>();

	public List<String> videoUrls = new ArrayList<>();

	public List<String> audioUrls = new ArrayList<>();

	/**
	 * Stays null until assigned.
	 */
	public String lastSearchKey;

	public int selectedIndex;
	public int startValue;
	public int mode;

}
