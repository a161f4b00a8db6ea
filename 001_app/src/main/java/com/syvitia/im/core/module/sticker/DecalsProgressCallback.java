/*
 * Forwards the server's reply to a decals task progress report to every registered listener of the
 * given StickerManager, as ChatCallback.onMessageList with the reply's code, message, task type
 * and about-info strings. Nothing is built or dispatched when the manager has no listeners.
 */
package com.syvitia.im.core.module.sticker;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.ReportDecalsTaskProgressResp;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback2.ChatCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;

/**
 * 装饰图标任务进度回调通知
 */
public final class DecalsProgressCallback implements ResponseCallback<ReportDecalsTaskProgressResp> {

    final StickerManager    manager;
    public DecalsProgressCallback(StickerManager manager){
        this.manager = manager;
    }

    @Override
    public void onResponse(final int code, final String msg, final int cmdKey,
            final ReportDecalsTaskProgressResp resp) {
        // Checked first, so the array copy and the dispatch task are skipped when no one is
        // listening.
        if(this.manager.hasListeners()) {
            final SKBuiltinString_t[] strings;
            if (null == resp.ptAboutInfoList) {
                strings = null;
            } else {
                // A shallow copy: the listeners get their own array holding the same element
                // references, and a null list stays null.
                strings = new SKBuiltinString_t[resp.ptAboutInfoList.length];
                System.arraycopy(resp.ptAboutInfoList, 0, strings, 0, resp.ptAboutInfoList.length);
            }

            this.manager.dispatchToListeners(new AsyncCallbackTask() {

                @Override
                public void notifyListener(CallbackMarker cb) throws Exception {
                    ((ChatCallback)cb).onMessageList(code, msg, resp.iTaskType, strings);
                }
            });
        }
    }
}
