/*
 * Lazily created singleton over one private SharedPreferences file named "ImageClassfier". Getters
 * read straight from the file, while the put methods only stage values in one shared editor that
 * nothing writes out until commit() is called. If no context is obtained, the object works as a
 * no-op.
 */
package app.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.util2.AppUtil;

public class ImageClassifierPrefs {
	public static ImageClassifierPrefs instance;

	public final Context mContext;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;

	public ImageClassifierPrefs(Context context, String name) {
		mContext = AppUtil.getAppContext(context);
		// With no context, prefs stays null, so every getter returns its default and every put is
		// skipped.
		if (mContext == null) return;
		prefs = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * The first call fixes the instance, and any context passed on later calls is ignored.
	 */
	public static ImageClassifierPrefs getInstance(Context context){
		if (instance == null) {
			instance = new ImageClassifierPrefs(context, "ImageClassfier");
		}
		return instance;
	}

	public  String getString(String keyPref, String defVal) {
		return prefs != null ? prefs.getString(keyPref, defVal) : defVal;
	}

	/**
	 * Only stages the value in the shared editor; it is not stored until commit().
	 */
	public  void putString3(String keyPref, String val) {
		if(prefs != null)
		   getEditor().putString(keyPref, val);
	}

	public  void putLong3(String keyPref, long val) {
		if(prefs != null)
			getEditor().putLong(keyPref, val);
	}

	public  float getFloat(String keyPref, float val) {
		return prefs != null ? prefs.getFloat(keyPref, val)
				: val;
	}

	public  void putFloat3(String keyPref, float val) {
		if(prefs != null)
		    getEditor().putFloat(keyPref, val);
	}

	/**
	 * Returns this so calls can be chained, e.g. putBoolean3(key, true).commit().
	 */
	public  ImageClassifierPrefs putBoolean3(String keyPref, boolean val) {
		if(prefs != null)
		   getEditor().putBoolean(keyPref, val);

		return this;
	}

	/**
	 * Builds the editor once and returns that same one afterward, so edits from all put methods
	 * pile up until commit().
	 */
	public  SharedPreferences.Editor getEditor() {
		if(prefs != null) {
			if (editor == null)
				editor = prefs.edit();
			return editor;
		}
		return null;
	}

	/**
	 * Editor.commit() writes synchronously; its boolean result is ignored.
	 */
	public  void commit() {
		SharedPreferences.Editor local_editor = ( prefs != null ) ? getEditor() : null;
		if( local_editor != null) {
			local_editor.commit();
		}
	}

	public  boolean getBoolean(String keyPref, boolean defVal) {
		return prefs != null ? prefs.getBoolean(keyPref, defVal)
				: defVal;
	}

	public  long getLong(String keyPref, long defVal) {
		return prefs != null ? prefs.getLong(keyPref, defVal)
				: defVal;
	}

}
