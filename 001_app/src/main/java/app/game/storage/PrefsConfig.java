/*
 * Wraps one named SharedPreferences file. Getters return the caller's default and setters do
 * nothing when the file could not be opened, which happens only when no application context is
 * available. Setters stage changes on the single editor held in the editor field. Nothing is saved
 * until applyChanges or commitChanges runs, and both use that same editor, so everything staged
 * since creation is written together.
 */
package app.game.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.strings.CoreHolder;
import app.util.AppDebugFlags;
import com.syvitia.util2.AppUtil;

import org.acra.ACRA;

public class PrefsConfig {
    public final Context mContext;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsConfig(Context context, String name) {
        // A null app context is reported to ACRA and leaves prefs null; the empty catch keeps a
        // failing reporter from breaking construction.
        mContext = AppUtil.getAppContext(context);
        if (null == mContext) {
            try {
                ACRA.getErrorReporter().handleException(new Exception("ConfigUtil mContext = null"), AppDebugFlags.debug);
            } catch (Exception e) {
            }
        } else {
            prefs = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /**
     * 和登录用户强绑定的key
     */
    public static String key(String src) {
        // Appends the logged-in user's name rather than prefixing it: key("a") for user "bob"
        // gives "abob". MingleConfig's per-user keys put the name in front instead.
        return src + CoreHolder.getOrCreate().getCommandQueue().getUserName();
    }


    public String getString(String key, String defaultValue) {
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void putString2(String key, String value) {
        if (prefs != null) {
            getEditor().putString(key, value);
        }
    }


    public int getInt(String key, int defaultValue) {
        if (prefs != null) {
            return prefs.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void putInt2(String key, int value) {
        if (prefs != null) {
            getEditor().putInt(key, value);
        }
    }

    public void putLong2(String key, long value) {
        if (prefs != null) {
            getEditor().putLong(key, value);
        }
    }


    public float getFloat(String key, float defaultValue) {
        if (prefs != null) {
            return prefs.getFloat(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void putFloat2(String key, float value) {
        if (prefs != null) {
            getEditor().putFloat(key, value);
        }
    }

    public void remove2(String key) {
        if (prefs != null) {
            getEditor().remove(key);
        }
    }

    public PrefsConfig putBoolean2(String key, boolean value) {
        if (prefs != null) {
            getEditor().putBoolean(key, value);
        }
        return this;
    }

    /**
     * Created lazily from prefs and then reused for every later write, so all staged changes share
     * one editor; returns null when prefs is null.
     */
    public SharedPreferences.Editor getEditor() {
        if (prefs != null) {
            if (editor == null) {
                editor = prefs.edit();
            }
            return editor;
        }
        return null;
    }


    /**
     * Saves through apply, which writes in the background, while commitChanges writes
     * synchronously on the calling thread.
     */
    public void applyChanges() {
        if (prefs != null) {
            editor = getEditor();
        }
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Uses a local reference; the field is still set by getEditor when it was null.
     */
    public void commitChanges() {
        SharedPreferences.Editor editor = null;
        if (prefs != null) {
            editor = getEditor();
        }
        if (editor != null) {
            editor.commit();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        if (prefs != null) {
            return prefs.getLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

}
