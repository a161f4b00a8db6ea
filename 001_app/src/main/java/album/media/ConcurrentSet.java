/*
 * Thread-safe set kept as a ConcurrentHashMap whose keys map to themselves.
 */
package album.media;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentSet<T> {

    public ConcurrentHashMap<T, T> items = new ConcurrentHashMap<>();

    public boolean hasItems(){
        return !items.isEmpty();
    }

    public void add(T item) {
        items.put(item, item);
    }

    public boolean contains(T item){
        // ConcurrentHashMap.contains searches values, not keys; because each value equals its key,
        // the answer matches a key lookup.
        return items.contains(item);
    }

    public T remove(T item) {
        if (contains(item)) {
            return items.remove(item);
        }
        return null;
    }
}
