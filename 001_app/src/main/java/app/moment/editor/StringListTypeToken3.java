/*
 * Gson type token for List<String>; each numbered token has the same type and only stores its
 * watcher.
 */
package app.moment.editor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken3 extends TypeToken<List<String>> {

	public final MomentTextWatcher watcher;

	public StringListTypeToken3(MomentTextWatcher watcher) {
		this.watcher = watcher;
	}

}
