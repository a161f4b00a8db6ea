/*
 * Gson type token for a list of GroupAtMemberBean; the anonymous-style subclass keeps the generic
 * element type readable at runtime.
 */
package app.moment.editor;

import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import java.util.List;

public class GroupAtMemberListTypeToken extends TypeToken<List<GroupAtMemberBean>> {

	/**
	 * Held for the watcher that creates the token; nothing in this class reads it.
	 */
	public final MomentTextWatcher watcher;

	public GroupAtMemberListTypeToken(MomentTextWatcher watcher) {
		this.watcher = watcher;
	}

}
