/*
 * Gson type token for List<String>, declared the same way as the other numbered string-list
 * tokens.
 */
package app.moment.editor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken2 extends TypeToken<List<String>> {

	public final MomentTextWatcher watcher;

	public StringListTypeToken2(MomentTextWatcher watcher) {
		this.watcher = watcher;
	}

}
