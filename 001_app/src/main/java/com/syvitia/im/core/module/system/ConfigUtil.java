/*
 * Wraps one private SharedPreferences file, opened in the constructor. Most reads return the
 * caller's default when no preferences object is loaded. Writes all go to one Editor that
 * getEditor creates on first use and keeps. Several put calls therefore build up pending edits
 * until commit or apply writes them. Each putX method forwards to its putX2 variant.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;

import org.acra.ACRA;

/**
 * SharedPreferences读写帮助类
 */
public class ConfigUtil {

    protected final Context mContext;

    /**
     * Every method checks this for null before using it.
     */
    private SharedPreferences prefs;
    /**
     * The shared Editor. It is never reset after it is created, so the puts of every caller of
     * this object collect in it until they are written.
     */
    private SharedPreferences.Editor editor;

    /**
     * Writes to disk synchronously; the boolean result is discarded. The local editor variable
     * hides the field but holds the same object from getEditor.
     */
    public final void commit() {
        SharedPreferences.Editor editor=null;

        if (prefs != null) {
            editor=getEditor();
        }

        if (editor != null) {
            editor.commit();
        }
    }

    /**
     * Schedules an asynchronous write of the pending edits and returns without waiting for it.
     */
    public final void apply() {

        if (prefs != null) {
            editor=getEditor();
        }

        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Appends the current account's user name to the key, so each user stores the setting
     * separately. For example, "sound" for user "u1" becomes "soundu1".
     */
    public static String getUserKey(String key) {
        return key + CoreModuleHolder.getInstance().getAccountInfo().getUserName();
    }

    /**
     * Only added to the shared editor. It takes effect on the next commit or apply.
     */
    public final void remove2(String key) {

        if (prefs != null) {
            getEditor().remove(key);
        }

    }


    public final String getString(String key, String defaultValue) {

        String result=defaultValue;

        if (prefs != null) {
            result=prefs.getString(key, defaultValue);
        }

        return result;
    }

    public final void putString2(String key, String value) {

        if (prefs != null) {
            getEditor().putString(key, value);
        }

    }

    public final boolean getBoolean(String key, boolean defaultValue) {

        boolean result=defaultValue;

        if (prefs != null) {
            result=prefs.getBoolean(key, defaultValue);
        }

        return result;
    }

    /**
     * Returns this so that calls can be chained, for example putBoolean2(k, true).apply().
     */
    public final ConfigUtil putBoolean2(String key, boolean value) {

        if (prefs != null) {
            getEditor().putBoolean(key, value);
        }

        return this;
    }

    public final int getInt(String key, int defaultValue) {

        int result=defaultValue;

        if (prefs != null) {
            result=prefs.getInt(key, defaultValue);
        }

        return result;
    }

    public final void putInt2(String key, int value) {

        if (prefs != null) {
            getEditor().putInt(key, value);
        }

    }

    public final long getLong(String key, long defaultValue) {

        long result=defaultValue;

        if (prefs != null) {
            result=prefs.getLong(key, defaultValue);
        }

        return result;
    }

    public final void putLong2(String key, long value) {

        if (prefs != null) {
            getEditor().putLong(key, value);
        }

    }

    public final float getFloat(String key, float defaultValue) {

        float result=-1000;

        if (prefs != null) {
            result=prefs.getFloat(key, -1000);
        }

        return result;
    }


    public final void putFloat2(String key, float value) {

        if (prefs != null) {
            getEditor().putFloat(key, value);
        }

    }

    /** The same writes as putString2 and the others, under the names that most callers use. */
    public final void putString(String key, String value) {
        putString2(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public final void putInt(String key, int value) {
        putInt2(key, value);
    }

    public final void putLong(String key, long value) {
        putLong2(key, value);
    }

    public final void putFloat(String key, float value) {
        putFloat2(key, value);
    }

    /**
     * 构造方法
     */
    public ConfigUtil(Context context, String filename) {

        mContext = AppUtil.getAppContext(context);
        if (mContext == null) {
            ACRA.getErrorReporter().handleException(new Exception("ConfigUtil mContext = null"), AppConfig.debug);
        }

        // MODE_PRIVATE restricts the file to this app.
        prefs = mContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    /**
     * Creates the editor on the first call and returns the same one afterwards. It returns null
     * only when prefs is null.
     */
    private SharedPreferences.Editor getEditor() {

        SharedPreferences.Editor result=null;

        if (prefs != null) {

            if (editor == null) {
                editor = prefs.edit();
            }

            result=editor;
        }

        return result;
    }

}
