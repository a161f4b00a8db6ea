/*
 * Receives decal task progress responses. When StickerManager has callbacks registered, it posts a
 * TaskProgressTask that carries a copy of the about-info list. Responses that are null or have no
 * list are dropped.
 */
package app.sticker;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.ReportDecalsTaskProgressResp;

import app.net.api.ResponseListener;

public class TaskProgressListener implements ResponseListener<ReportDecalsTaskProgressResp> {
    private final StickerManager manager;

    public TaskProgressListener(StickerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(int errorCode, String errMsg, int sessionId, ReportDecalsTaskProgressResp resp) {
        if (resp != null && resp.ptAboutInfoList != null) {
            // Skips both the copy and the event when no callback would receive it.
            if (!manager.hasCallbacks()) {
                return;
            }

            // 拷贝一份数据
            SKBuiltinString_t[] aboutInfoList = null;
            if (resp.ptAboutInfoList != null) {
                aboutInfoList = new SKBuiltinString_t[resp.ptAboutInfoList.length];
                // Shallow copy: a new array that holds the same element objects.
                System.arraycopy(resp.ptAboutInfoList, 0, aboutInfoList, 0, resp.ptAboutInfoList.length);

            }

            StickerManager.notifyEvent(manager, new TaskProgressTask(this, errorCode, errMsg, resp, aboutInfoList));
        }
    }
}
