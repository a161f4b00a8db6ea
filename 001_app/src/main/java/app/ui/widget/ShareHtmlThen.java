/*
 * UI-thread continuation of the page fetch. If the dialog is still showing and the fetched page
 * has an image URL, it copies that URL, the title, host and description into the original bean,
 * then loads the image into the dialog's logo view.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.RequestOptionsFactory;
import app.skin3.SkinManager;
import bolts.Continuation;
import bolts.Task;

public final class ShareHtmlThen implements Continuation<HtmlBean, Void> {
    public final HtmlBean bean;
    public final Dialog dialog;
    public final Context context;
    public final GlideImageView imageView;

    public ShareHtmlThen(Dialog dialog, HtmlBean bean, Context context, GlideImageView imageView) {
        this.dialog = dialog;
        this.bean = bean;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public Void then(Task<HtmlBean> task) throws Exception {
        // A failed fetch leaves the result null, so the check below does nothing in that case.
        HtmlBean r = task.getResult();

        if (dialog != null && dialog.isShowing() && r != null && !TextUtils.isEmpty(r.firstImgURL)) {
            // The same bean was given to ShareDialogClickListener, so a later OK press shares the
            // fetched details.
            bean.firstImgURL = r.firstImgURL;
            bean.title = r.title;
            bean.host = r.host;
            bean.desc = r.desc;

            // Nothing is loaded once the dialog has been closed.
            ImageShow.getInstance().loadImage(context, r.firstImgURL, imageView
                    , RequestOptionsFactory.withAutoCache(SkinManager.getPlaceholder(imageView.getContext())));
        }
        return null;
    }
}
