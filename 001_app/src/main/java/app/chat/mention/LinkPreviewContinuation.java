/*
 * Applies a fetched link preview on the UI thread: stores it as JSON in parsedContent, replaces
 * the share title only when the page title is non-null, records the first image URL, then redraws
 * the dialog.
 */
package app.chat.mention;

import com.syvitia.app.common.model.HtmlBean;

import app.parse.util.HtmlParser;
import com.syvitia.util2.LogUtils;
import bolts.Continuation;
import bolts.Task;

public class LinkPreviewContinuation implements Continuation<HtmlBean, Void> {
    public final ShareHelper shareHelper;

    public LinkPreviewContinuation(ShareHelper shareActivity) {
        shareHelper = shareActivity;
    }

    @Override
    public Void then(Task<HtmlBean> task) throws Exception {
        HtmlBean htmlBean = task.getResult();
        // A missing preview leaves title, content and image as they were but still redraws.
        if (htmlBean == null) {
            shareHelper.refreshView();
            return null;
        }
        LogUtils.debug("ForwardActivity", "htmlBean title:" + htmlBean.title + ",desc:" + htmlBean.desc + ",firstImgURL:" + htmlBean.firstImgURL);

        shareHelper.setParsedContent(HtmlParser.toJson2(htmlBean));
        if(htmlBean.title != null) {
            shareHelper.setShareTitle(htmlBean.title);
        }

        shareHelper.setFirstImgURL(htmlBean.firstImgURL);
        shareHelper.refreshView();

        return null;
    }
}
