/*
 * Glide listener for a File request. The failure overload shows a short save-failed toast, and the
 * success overload passes the downloaded file with the stored view to BrowserWebView.saveImage.
 */
package app.ui.web;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import app.parse.util.ToastUtil;
import app.res.strings.StringIds;

import java.io.File;

public class ImageSaveListener implements RequestListener<File> {
    public final BrowserWebView webView;

    public ImageSaveListener(BrowserWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean a(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        ToastUtil.showResShort(StringIds.photo_msg_save_fail);
        // Returning false lets Glide go on to notify the target as usual.
        return false;
    }

    @Override
    public boolean a(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        BrowserWebView.saveImage(webView, resource);
        // False here also leaves the target's normal success handling in place after the save.
        return false;
    }
}
