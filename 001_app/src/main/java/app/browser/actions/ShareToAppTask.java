/*
 * UI-thread task for the four-string shareToApp. It opens ActivitiesCenterShareActivity from the
 * bridge's activity with the stored title, content, image URL and link, plus the fixed value 88.
 */
package app.browser.actions;

import com.syvitia.android.fenbevo.ui.share.ActivitiesCenterShareActivity;

import java.util.concurrent.Callable;

/**
 * 功能说明:分享
 */
public class ShareToAppTask implements Callable<Object> {
    public final JsBridge bridge;
    public final String title;
    public final String content;
    public final String imageUrl;
    public final String link;

    public ShareToAppTask(JsBridge jsBridge, String shareTitle, String shareContent, String shareImageUrl, String shareLink) {
        bridge = jsBridge;
        title = shareTitle;
        content = shareContent;
        imageUrl = shareImageUrl;
        link = shareLink;
    }

    @Override
    public Object call() throws Exception {
        // The fields are passed in the order the constructor received them. Nothing is returned to
        // the page.
        ActivitiesCenterShareActivity.start(JsBridge.getActivity(bridge), title, content, imageUrl, link, 88);
        return null;
    }
}
