package app.ui.web;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;

import d.c.a.h.a.h_2;
import d.c.a.h.g_2;

import app.parse.util.ToastUtil;
import app.res.strings.StringIds;

import java.io.File;

/**
 * Saves a loaded image file through the web view, and shows a short toast if loading fails.
 */
public class ImageSaveListener implements g_2<File> {
    public final BrowserWebView webView;

    public ImageSaveListener(BrowserWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean a(GlideException e, Object model, h_2<File> target, boolean isFirstResource) {
        ToastUtil.showResShort(StringIds.photo_msg_save_fail);
        // Both callbacks return false, so neither reports the event as consumed.
        return false;
    }

    @Override
    public boolean a(File resource, Object model, h_2<File> target, DataSource dataSource, boolean isFirstResource) {
        BrowserWebView.saveImage(webView, resource);
        return false;
    }
}
