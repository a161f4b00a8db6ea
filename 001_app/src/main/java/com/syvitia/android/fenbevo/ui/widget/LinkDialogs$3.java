/*
 * Continuation that reads a fetched HtmlBean from a finished task. If the result is still useful,
 * it copies the first image URL, title, host and description into the held bean and loads that
 * image into the image view. It always returns null.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class LinkDialogs$3 implements Continuation {
    final /* synthetic */ Dialog val$dialog;

    final /* synthetic */ HtmlBean val$htmlBean;
    final /* synthetic */ ImageView val$imageView;

    public LinkDialogs$3(Dialog dialog, HtmlBean htmlBean, ImageView imageView) {
        this.val$dialog = dialog;
        this.val$htmlBean = htmlBean;
        this.val$imageView = imageView;
    }

    @Override
    public final Object then(Task task) throws Exception {
        HtmlBean result = (HtmlBean) task.getResult();
        // The result is ignored when the dialog is null or no longer showing, when the task gave
        // null, or when no first image URL was found; in those cases the held bean keeps its old
        // fields.
        if ((this.val$dialog != null) && (this.val$dialog.isShowing()) && (result != null) && (!TextUtils.isEmpty(result.firstImgURL))) {
            this.val$htmlBean.firstImgURL = result.firstImgURL;
            this.val$htmlBean.title = result.title;
            this.val$htmlBean.host = result.host;
            this.val$htmlBean.desc = result.desc;
            ImageLoader.getInstance().displayImage(result.firstImgURL, this.val$imageView, ImageOptions.getDisplayOptions());
        }
        return null;
    }
}
