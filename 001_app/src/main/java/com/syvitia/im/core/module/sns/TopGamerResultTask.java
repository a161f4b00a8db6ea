/*
 * Delivers top-gamer results to MomentCallback listeners. doInBackground wraps the TopGamer array
 * as a list, or returns null for a null or empty array. onResultLoaded then gives that list to
 * each listener when code is 0, and otherwise reports the code and message as a failure.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.thread.CollectionTask;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class TopGamerResultTask extends CollectionTask {
    final SnsModule module;
    final int code;
    final String msg;

    TopGamerResultTask(SnsModule module, ListenerModule listenerModule, TopGamer[] param, int code, String msg) {
        super(listenerModule, param);
        this.module = module;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final void onResultLoaded(Object result, Collection listeners) {
        List<TopGamer> topGamerList = (List<TopGamer>) result;
        if (listeners != null) {
            for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
                MomentCallback callback = (MomentCallback) iter.next();

                // The stored code alone decides the outcome, so on success a listener may receive
                // a null list when no gamers came back.
                if (code == 0) {
                    callback.onTopGamers(topGamerList);
                } else {
                    callback.onRecommendTopGamerFailed(code, msg);
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object data) {
        TopGamer[] topGamers = (TopGamer[]) data;
        if (topGamers != null && topGamers.length > 0) {
            return Arrays.asList(topGamers);
        } else {
            return null;
        }
    }

}
