package app.chatroom.union;

import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.LinkedHashMap;

/**
 * In-memory union rows by union id, which UnionModule hands out through getUnionCache.
 */
public class UnionCache extends LinkedHashMap<Long, UnionInfo> {
}
