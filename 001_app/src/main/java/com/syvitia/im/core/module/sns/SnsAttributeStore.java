/*
 * Keeps per-key text and named options in a map of entries, creating an entry on the first setText
 * or setOption for a key. Getters never create entries and return null or false when the key,
 * option map or option is missing. removeEntry drops both the text and the options for a key.
 */
package com.syvitia.im.core.module.sns;

import java.util.HashMap;

public final class SnsAttributeStore
{
    /**
     * Text and options are set independently, so either may be null.
     */
    private final class Entry
    {
        CharSequence     text;
        HashMap<String, Object> options;
    }
    
    public HashMap<String, Entry> entries = new HashMap<String, Entry>();
    
    public final void removeEntry(final String key)
    {
        this.entries.remove(key);
    }
    
    public final void setText(final CharSequence text, String sKey)
    {
        Entry entry = this.entries.get(sKey);
        if (entry == null)
        {
            entry = new Entry();
            this.entries.put(sKey, entry);
        }
        entry.text = text;
    }
    
    public final void setOption(final String name, final Object value, String sKey)
    {
        Entry entry = this.entries.get(sKey);
        if (entry == null)
        {
            entry = new Entry();
            this.entries.put(sKey, entry);
        }
        // Created on the first option, so entries holding only text keep options null.
        if (entry.options == null)
        {
            entry.options = new HashMap<String, Object>();
        }
        entry.options.put(name, value);
    }
    
    public final CharSequence getText(String sKey)
    {
        final Entry entry = this.entries.get(sKey);
        return (entry == null) ? null : entry.text;
    }
    
    public final boolean hasOption(final String name, String sKey)
    {
        final Entry entry = this.entries.get(sKey);
        // Reports true even for an option stored with a null value, which getOption cannot tell
        // apart from a missing one.
        return entry != null && (entry.options != null && entry.options.containsKey(name));
    }
    
    public final Object getOption(final String name , String sKey)
    {
        final Entry entry = this.entries.get(sKey);
        return (entry == null) ? null : ((entry.options == null) ? null : entry.options.get(name));
    }
}
