/*
 * Callable run on the UI thread by AppController.warmUpWebView. On API 24 and later, and only when
 * LanguageUtil.needsLocaleUpdate() is true, it creates a WebView and destroys it at once, printing
 * any exception. In every case it logs the elapsed milliseconds under the AppController tag and
 * returns null.
 */
package app.startup;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import app.chat.room.LanguageUtil;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

public final class WebViewWarmupTask implements Callable<Object> {
    public final Application application;

    public WebViewWarmupTask(Application application) {
        this.application = application;
    }

    @Override
    public Object call() throws Exception {
        long warmupTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && LanguageUtil.needsLocaleUpdate()) {
            try {
                // Creating and destroying the WebView in one step leaves no instance held by this
                // task.
                WebView webView = new WebView(this.application);
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.debug("AppController", String.valueOf(System.currentTimeMillis() - warmupTime));
        return null;
    }
}
