/*
 * Opens a news item according to its object type. Types 3, 2, and 1 or 4 start the video, gallery
 * or web screen directly. Type 5 fetches the item and routes through ChatActionRouter, using jump
 * fields parsed from the item's description. openNews fetches the item first to learn its type,
 * then calls open. Both fetches report through a callback tied to a BaseActivity's model, and they
 * do nothing on error or when no data comes back.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.chat.helper.ChatActionRouter;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.news.model.NewsContent;

public final class NewsRouter {

    /**
     * 打开新闻
     */
    public static void open(Activity activity, long objectType, String id) {
        // Any type other than 1 to 5 falls through with no action.
        if (objectType == 3L) {
            // 视频
            NewsVideoActivity.start(activity, id);
        } else if (objectType == 2L) {
            // 高图
            NewsGalleryActivity.start(activity, id);
        } else if (objectType == 4L || objectType == 1L) {
            // 图文
            NewsWebActivity.start(activity, id);
        } else if (objectType == 5L) {
            // 按内容中的跳转信息打开
            CoreModuleHolder.getInstance().getNewsModule().getInformationObject(id, new ResultCallback(((BaseActivity) activity).getModel()) {
                @Override
                public final void onResult(int errCode, Object data) {
                    InformationObject informationObject = (InformationObject) data;
                    // Only errCode 0 with non-null data counts as success; anything else is
                    // dropped silently.
                    if (errCode == 0 && informationObject != null) {
                        NewsContent newsContent = new NewsContent(informationObject.pcObjectDesc);
                        ChatActionRouter.route(
                                activity,
                                Integer.parseInt(newsContent.jumpPage),
                                newsContent.jumpParam,
                                newsContent.jumpParam1);
                    }
                }
            });
        }
    }

    /**
     * 打开新闻
     * 先获取InformationObject对象，根据objectType再调用{@link #open(Activity, long, String)}
     */
    public static void openNews(final Activity activity, final String id) {
        // The activity must be a BaseActivity or the cast throws.
        CoreModuleHolder.getInstance().getNewsModule().getInformationObject(id, new ResultCallback(((BaseActivity) activity).getModel()) {
            @Override
            public final void onResult(int i, Object o) {
                InformationObject informationObject = (InformationObject) o;
                if (i == 0 && informationObject != null) {
                    // The original id is passed on. For type 5 this leads to a second fetch inside
                    // open.
                    open(activity, informationObject.iObjectType, id);
                }
            }
        });
    }
}
