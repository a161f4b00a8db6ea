/*
 * Keeps SNS data in memory by group. Each keyGroup holds a map of keyed values and a single text
 * value, and both are created lazily by the put methods. The HashMaps have no synchronization, so
 * access from several threads needs outside locking.
 */
package app.sns;

import java.util.HashMap;

public class SnsDataCache {
  private HashMap<String, CacheEntry> cache = new HashMap<>();

  public SnsDataCache() {
  }

  /**
   * Returns null when the group, its map or the key is absent, and also when null was stored for
   * that key.
   */
  public Object getValue(String key, String keyGroup) {
    CacheEntry group = cache.get(keyGroup);
    if (group == null)
      return null;
    HashMap<String, Object> values = group.map;
    if (values == null)
      return null;
    return values.get(key);
  }

  public void putValue(String key, Object value, String keyGroup) {
    CacheEntry group = cache.get(keyGroup);
    if (group == null) {
      group = new CacheEntry();
      cache.put(keyGroup, group);
    }
    if (group.map == null) {
      group.map = new HashMap<>();
    }
    group.map.put(key, value);
  }

  public void clear() {
    cache.clear();
  }

  /**
   * Text shares its group with the values, so removeGroup or clear drops both together.
   */
  public void putText(CharSequence text, String keyGroup) {
    CacheEntry group = cache.get(keyGroup);
    if (group == null) {
      group = new CacheEntry();
      cache.put(keyGroup, group);
    }
    group.text = text;
  }

  /**
   * Returns null for an unknown group or a group that only holds values.
   */
  public CharSequence getText(String keyGroup) {

    CacheEntry group = cache.get(keyGroup);
    if (group == null)
      return null;
    return group.text;
  }

  public void removeGroup(String keyGroup) {
    cache.remove(keyGroup);
  }

  private class CacheEntry {
    public HashMap<String, Object> map;

    public CharSequence text;
  }
}
