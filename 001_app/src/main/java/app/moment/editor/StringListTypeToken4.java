/*
 * Gson type token for List<String>; interchangeable in type with the other numbered string-list
 * tokens.
 */
package app.moment.editor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken4 extends TypeToken<List<String>> {

	public final MomentTextWatcher watcher;

	public StringListTypeToken4(MomentTextWatcher watcher) {
		this.watcher = watcher;
	}

}
