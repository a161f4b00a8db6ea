/*
 * Schedules runnables on the main looper and groups them by id, so that cancelAll can drop every
 * pending runnable of a group at once. Each grouped post takes the Token shared by that id from
 * the map, and the Token's refCount counts the posts still pending. The same Token is the Handler
 * token that removeCallbacksAndMessages matches. When a run finishes its count falls, and a Token
 * at zero leaves the map.
 */
package media.transfer.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 在主线程按 id 分组延迟执行任务，同一 id 的任务可一并取消
 */
public final class TransferDispatcher {
    static final class Token
    {
        public int refCount = 0;
        public final String id;
        public Token(String id)
        {
            this.id = id;
        }
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
    };
    public static final Map<String, Token> tokens = new HashMap<>();

    public static void release(Token t) {
        releaseToken(t);
    }

    public static void releaseToken(Token token) {
        synchronized (tokens) {
            token.refCount--;
            if (token.refCount == 0) {
                String id = token.id;
                // After a cancelAll and new posts, a newer Token can sit under the same id; it is
                // put back so that releasing an old token never drops it.
                Token old = tokens.remove(id);
                if (old != null && old != token)
                    tokens.put(id, old);
            }
        }
    }

    /**
     * 取消该 id 下所有待执行的任务
     */
    public static void cancelAll(String url) {
        final Token t;
        synchronized (tokens) {
            t = tokens.remove(url);
        }
        if (t == null)
            return;
        // Called outside the lock; the Handler matches by Token identity, so only runnables posted
        // with this group's Token are dropped.
        mainHandler.removeCallbacksAndMessages(t);
    }

    public static Token nextToken(String id) {
        synchronized (tokens) {
            Token token = tokens.get(id);
            if (token == null) {
                token = new Token(id);
                tokens.put(id, token);
            }
            token.refCount++;
            return token;
        }
    }

    /**
     * 延迟执行任务，id 为空串时不分组
     */
    public static void postDelayed(String id, Runnable action, long delayMillis) {
        if ("".equals(id)) {
            mainHandler.postDelayed(action, delayMillis);
        } else {
            long at = SystemClock.uptimeMillis() + delayMillis;
            final Token token = nextToken(id);
            mainHandler.postAtTime(() -> {
                try {
                    action.run();
                } finally {
                    release(token);
                }
            }, token, at);
        }
    }


}
