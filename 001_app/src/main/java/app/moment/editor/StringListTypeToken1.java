/*
 * Gson type token for List<String>; subclassing keeps the String element type available at
 * runtime.
 */
package app.moment.editor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken1 extends TypeToken<List<String>> {

	public final MomentTextWatcher watcher;

	public StringListTypeToken1(MomentTextWatcher watcher) {
		this.watcher = watcher;
	}
}
