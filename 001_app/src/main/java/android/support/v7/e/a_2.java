/*
 * Upper-cases display text using a locale captured once in the constructor, so later configuration
 * changes are not seen by an existing instance.
 */
package android.support.v7.e;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

// Upper-cases text using the locale of the given context.
public final class a_2 implements TransformationMethod {

	private Locale Dd;

	public a_2(Context context) {
		Dd = context.getResources().getConfiguration().locale;
    }
	
	@Override
	public final CharSequence getTransformation(CharSequence source, View view) {
        // A null source passes through as null; toString drops any spans before the text is
        // upper-cased.
        return source != null ? source.toString().toUpperCase(Dd) : null;
	}

	@Override
	public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
	}
}
